// Stand-in for the RxLife library (not served): the scope an ObservableLife reports its
// subscription to. Implemented by the project's own dialogs/adapters and by RxLife's lifecycle scope.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {

    /** Called when a subscription starts; the scope may dispose it later to cancel the work. */
    void onScopeStart(Disposable d);

    /** Called once the subscription ends (completed, failed or disposed). */
    void onScopeEnd();
}
