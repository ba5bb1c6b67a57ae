// Stand-in for SwipyRefreshLayout (com.orangegangsters.github.swipyrefreshlayout), in the form the
// app was written against (with isNoMoreData and text tips): the edges a pull may refresh from.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
