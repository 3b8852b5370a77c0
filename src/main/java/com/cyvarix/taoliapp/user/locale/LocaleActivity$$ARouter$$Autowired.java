/*
 * Fills LocaleActivity's mode field from the launching intent's extras when ARouter injects it,
 * leaving the field unchanged when there are no extras.
 */
package com.cyvarix.taoliapp.user.locale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocaleActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocaleActivity substitute = (LocaleActivity) target;
    // getString with a default returns the current mode when the "mode" key is absent, so the
    // field's initial value survives.
    substitute.mode =
        substitute.getIntent().getExtras() == null
            ? substitute.mode
            : substitute.getIntent().getExtras().getString("mode", substitute.mode);
  }
}
