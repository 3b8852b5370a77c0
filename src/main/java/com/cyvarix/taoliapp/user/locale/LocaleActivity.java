/*
 * Shows the supported languages in a list, lets the user check one, and applies it when Done is
 * tapped. onCreate injects the routed mode extra and builds one LocaleEntity per supported locale
 * with its name and flag. It tracks the checked row in selectedIndex, which both the row click
 * handler and the Done handler read. After applying the locale, navToNext routes by mode.
 */
package com.cyvarix.taoliapp.user.locale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LanguageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvarix.taoli.feat.router.Router;
import com.cyvarix.taoli.fx.mvi.internal.activity.WrapperActivity2;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.databinding.ActivityLocaleBinding;
import com.cyvarix.taoliapp.manager.I18nManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public class LocaleActivity extends WrapperActivity2<ActivityLocaleBinding> {

  private static final Locale[] LOCALE_ARR = I18nManager.getSupportList();
  /**
   * Indexed by position in LOCALE_ARR, so this array and the icon array must list entries in the
   * same order and hold at least as many as LOCALE_ARR.
   */
  private static final int[] LOCALE_NAME_RES_ARR = {
    R.string.english,
    R.string.china,
    R.string.japan,
    R.string.korean
  };
  private static final int[] LOCALE_ICON_RES_ARR = {
    R.drawable.locale_ic_uk,
    R.drawable.locale_ic_china,
    R.drawable.locale_ic_japan,
    R.drawable.locale_ic_korea,
  };

  private final List<LocaleEntity> locales = new ArrayList<>();
  /**
   * Position of the checked row; stays -1 if no supported language matches the current one.
   */
  private int selectedIndex = -1;

  @Override
  public Function1<LayoutInflater, ActivityLocaleBinding> getBindingInflater() {
    return ActivityLocaleBinding::inflate;
  }

  @Autowired String mode = "login";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate and before navToNext reads mode, so the route's extra replaces the
    // default.
    ARouter.getInstance().inject(this);
    // Build one entry per supported locale, marking the current language as selected
    for (int i = 0; i < LOCALE_ARR.length; i++) {

      Locale locale = LOCALE_ARR[i];
      String name = getString(LOCALE_NAME_RES_ARR[i]);
      int iconRes = LOCALE_ICON_RES_ARR[i];
      // Only the language part of each supported locale is compared, so its country is ignored.
      boolean isSelected = TextUtils.equals(I18nManager.getLanguage(), locale.getLanguage());
      locales.add(new LocaleEntity(locale, name, iconRes, isSelected));
      if (isSelected) {
        selectedIndex = i;
      }
    }

    BaseQuickAdapter<LocaleEntity, BaseViewHolder> adapter =
        new BaseQuickAdapter<LocaleEntity, BaseViewHolder>(R.layout.layout_locale_item, locales) {

          @Override
          protected void convert(BaseViewHolder holder, LocaleEntity locale) {
            TextView tvLocale = holder.findView(R.id.tv_locale);
            tvLocale.setCompoundDrawablesRelativeWithIntrinsicBounds(
                locale.getIconRes(), 0, 0, 0);
            tvLocale.setText(locale.getName());
            holder.setVisible(R.id.ll_selected, locale.isSelected());
          }
        };

    // Keeps a single checked row by clearing the old one, checking the clicked one and redrawing
    // just those two positions.
    adapter.setOnItemClickListener(
        (clickedAdapter, view, position) -> {
          locales.get(selectedIndex).setSelected(false);
          adapter.notifyItemChanged(selectedIndex);
          locales.get(position).setSelected(true);
          adapter.notifyItemChanged(position);
          selectedIndex = position;
        });

    this.getBinding().rvLocalList.setLayoutManager(new LinearLayoutManager(this));
    this.getBinding().rvLocalList.setAdapter(adapter);
    this.getBinding()
        .tvDone
        .setOnClickListener(
            v -> {
              // Uses whichever row selectedIndex points at when Done is tapped; the locale is
              // saved through I18nManager before it is applied.
              Locale locale = locales.get(selectedIndex).getLocale();
              I18nManager.setLocale(locale);
              LanguageUtils.applyLanguage(locale);
              navToNext();
            });
  }

  private void navToNext() {
    // Only "refresh" goes to the main screen and leaves this activity open; "login" and any other
    // value open the login route and finish this one.
    switch (mode) {
      case "refresh":
        Router.Home.navToMain(this);
        break;
      case "login":
      default:
        ARouter.getInstance().build("/app/login").navigation(this);
        finish();
        break;
    }
  }
}
