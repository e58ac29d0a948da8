package krt.wid.http;

/**
 * The common reply of the app's servers: {"code":0,"msg":"...","data":...}.
 */
public class Result<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
