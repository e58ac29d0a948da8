/*
 * Base vlayout section adapter that turns a list of items into rows of several layouts. The
 * MBaseMultipleItem passed in picks each item's view type. That type maps to a layout resource
 * registered through addItemType. Creating a row inflates that layout and builds holder class K,
 * which is found by reflection on the subclass's generic superclass. Binding runs through
 * onBindViewHolderWithOffset, which gives the holder's convert the item, its local position and
 * the offset.
 */
package krt.wid.vlayout;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class MBaseListAdapter<T, K extends MBaseViewHolder<T>> extends DelegateAdapter.Adapter<K> {
    private final String TAG = getClass().getSimpleName();

    public static final int TYPE_NOT_FOUND = -404;

    /**
     * Layout views
     */
    protected SparseIntArray layouts;

    /**
     * The list is kept by reference, and getItemCount reads its live size, so later changes to the
     * same list show up after a notify call.
     */
    public MBaseListAdapter(Context context, LayoutHelper layoutHelper, List<T> list, MBaseMultipleItem<T> multipleItem) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mList = list;
        this.mCount = list.size();
        this.mMultipleItem = multipleItem;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    protected Context mContext;
    protected LayoutHelper mLayoutHelper;
    protected List<T> mList; //这就是你的数据列表，带数据的
    protected LayoutInflater mLayoutInflater;
    protected int mCount = 0;
    protected MBaseMultipleItem<T> mMultipleItem;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks for this helper to lay out this adapter's block of rows, so one
        // helper instance belongs to one adapter.
        return mLayoutHelper;
    }

    /**
     * Left empty on purpose, because rows are bound in onBindViewHolderWithOffset below.
     */
    @Override
    public void onBindViewHolder(K holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Every type returned here must have been registered with addItemType before rows are
        // created, since onCreateViewHolder looks the layout up by this value.
        return mMultipleItem.getViewType(mList.get(position), this);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps view type to layout resource, inflates it under parent, then wraps the view in a
        // holder.
        int resId = getLayoutId(viewType);
        View view = getItemView(resId, parent);
        return createBaseViewHolder(view);
    }

    @Override
    protected void onBindViewHolderWithOffset(K holder, int position, int offsetTotal) {
        // offsetTotal is the row's position across the whole DelegateAdapter, while position is
        // its index within this adapter's list.
        holder.convert(mList.get(position), position, offsetTotal);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * The map is created on first use. Registering the same type again replaces its layout.
     * Returning type allows a form like "int TEXT = addItemType(1, R.layout.row_text)".
     */
    public int addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
        return type;
    }

    /**
     * get the layout resource id with the specified item view type.
     *
     * @param viewType The item view type.
     * @return The layout resource id.
     */
    protected int getLayoutId(int viewType) {
        // Precondition: addItemType has been called at least once. An unregistered type yields
        // TYPE_NOT_FOUND (-404).
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    /**
     * Inflate a new view and wrap it in a ViewHolder
     *
     * @param layoutResId layout id
     * @param parent      ViewGroup
     * @return view
     */
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // attachToRoot is false so RecyclerView can attach the view itself while the parent's
        // LayoutParams still apply.
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /**
     * if you want to use subclass of BaseViewHolder in the adapter,
     * you must override the method to create new ViewHolder.
     *
     * @param view view
     * @return new ViewHolder
     */
    public K createBaseViewHolder(View view) {
        Class temp = getClass();
        Class z = null;
        // Walks up from the runtime class until some superclass declaration names a holder type.
        // Example: for "class NewsAdapter extends MBaseListAdapter<News, NewsHolder>", the first
        // step finds NewsHolder. If the arguments stay type variables all the way up, the loop
        // ends after Object with z still null.
        while (z == null && null != temp) {
            z = getInstancedGenericKClass(temp);
            temp = temp.getSuperclass();
        }
        K k;
        // 泛型擦除会导致z为null
        if (z == null) {
            k = (K) new BaseViewHolder(view);
        } else {
            k = createGenericKInstance(z, view);
        }
        // Falls back to a plain BaseViewHolder when no holder class was found or none was built.
        return k != null ? k : (K) new BaseViewHolder(view);
    }

    /**
     * get generic parameter K
     */
    private Class getInstancedGenericKClass(Class z) {
        // Only the direct generic superclass of z is examined. Type arguments are checked in
        // declaration order, and the first one that is a BaseViewHolder subtype wins.
        Type type = z.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            for (Type temp : types) {
                if (temp instanceof Class) {
                    Class tempClass = (Class) temp;
                    if (BaseViewHolder.class.isAssignableFrom(tempClass)) {
                        return tempClass;
                    }
                } else if (temp instanceof ParameterizedType) {
                    // A parameterized argument such as Holder<News> matches by its raw class
                    // Holder.
                    Type rawType = ((ParameterizedType) temp).getRawType();
                    if (rawType instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) rawType)) {
                        return (Class<?>) rawType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * try to create Generic K instance
     */
    @SuppressWarnings("unchecked")
    private K createGenericKInstance(Class z, View view) {
        try {
            Constructor constructor;
            // inner and unstatic class
            if (z.isMemberClass() && !Modifier.isStatic(z.getModifiers())) {
                constructor = z.getDeclaredConstructor(getClass(), View.class);
                // Makes non-public constructors usable too.
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            } else {
                constructor = z.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            }
        } catch (NoSuchMethodException e) {
            // Each reflection failure becomes an IllegalStateException that names the holder class
            // and keeps the original as its cause.
            throw new IllegalStateException("Cannot create view holder " + z.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot create view holder " + z.getName(), e);
        } catch (InstantiationException e) {
            throw new IllegalStateException("Cannot create view holder " + z.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot create view holder " + z.getName(), e);
        }
    }

}
