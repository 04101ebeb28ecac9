package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/**
 * Route root of this app, in the form arouter-compiler generates: one entry per route group.
 */
public class ARouter$$Root$$workapp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("workapp", ARouter$$Group$$workapp.class);
  }
}
