package krt.wid.inter;

/**
 * One-method refresh callback; it carries no data and returns nothing.
 */
public interface PullRefreshListener {
    void onRefresh();
}
