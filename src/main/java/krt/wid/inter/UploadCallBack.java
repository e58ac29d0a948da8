package krt.wid.inter;

/**
 * Answer of an MUpload: the reply parsed into T (the type argument of the anonymous subclass),
 * on the main thread.
 */
public abstract class UploadCallBack<T> {
    public abstract void onSuccess(T t);
}
