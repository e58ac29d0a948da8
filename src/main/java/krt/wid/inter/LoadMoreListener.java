/*
 * Callback asked to load another page, given its page number.
 */
package krt.wid.inter;

public interface LoadMoreListener {
    void loadMore(int page);
}
