/*
 * Singleton OnError that forwards each request error to the static
 * TaskProgressDetailActivity.onRequestError; its private constructor and lack of fields make
 * INSTANCE the only, reusable handler.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: TaskProgressDetailErrorHandler</p>
 * <p>Description:
 * TaskProgressDetailActivity 请求错误处理
 * </p>
 */


public final class TaskProgressDetailErrorHandler implements OnError {
  public static final TaskProgressDetailErrorHandler INSTANCE = new TaskProgressDetailErrorHandler();

  private TaskProgressDetailErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    TaskProgressDetailActivity.onRequestError(info);
  }
}
