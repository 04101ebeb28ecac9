/*
 * Lazy-loading fragment that also acts as a scrollable view provider.
 */
package com.ixrirex.workapp.base;

import com.ixrirex.workapp.widget.ScrollableViewHelper;

public abstract class CallbackLazyFragment extends LazyFragment implements ScrollableViewHelper.ScrollableViewProvider {
}
