package krt.wid.inter;

/**
 * Binds an item to a holder.
 */
public interface IViewHolder<T> {
    void convert(T item, int position, int offsetTotal);
}
