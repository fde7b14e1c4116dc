// Stand-in for RefreshingListenerAdapter (me.dkzwm.smoothrefreshlayout): refresh callback, true = pull-down, false = pull-up.
package me.dkzwm.smoothrefreshlayout;

public abstract class RefreshingListenerAdapter {
    public abstract void onRefreshBegin(boolean isRefresh);
}
