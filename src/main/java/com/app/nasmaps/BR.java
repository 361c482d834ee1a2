/*
 * Fixed integer ids for bindable property names, decoded by DataBinderMapperImpl's InnerBrLookup.
 */
package com.app.nasmaps;

public class BR {
    public static final int _all = 0;

    public static final int titleToolBar = 1;

    public static final int viewModel = 2;
}
