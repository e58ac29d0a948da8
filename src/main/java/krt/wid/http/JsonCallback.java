package krt.wid.http;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the reply into T, the type argument of the (anonymous) subclass: String gives the raw
 * text, JSONObject an org.json object, any other type goes through Gson.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();
    private final Type type;

    public JsonCallback() {
        type = typeArgument(this);
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    /** The first type argument of o's superclass, e.g. X for new JsonCallback<X>() {}; else Object. */
    public static Type typeArgument(Object o) {
        Type t = o.getClass().getGenericSuperclass();
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
    }

    @SuppressWarnings("unchecked")
    public static <T> T parse(String body, Type type) throws JSONException {
        if (type == String.class) return (T) body;
        if (type == JSONObject.class) return (T) new JSONObject(body);
        return GSON.fromJson(body, type);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        return parse(response.body().string(), type);
    }
}
