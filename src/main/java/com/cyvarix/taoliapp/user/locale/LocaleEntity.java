/*
 * Mutable holder for one row of the language picker: the locale, its display name, its icon
 * resource and whether it is checked. The activity flips the checked state through setSelected,
 * and the adapter reads the getters when binding each row.
 */
package com.cyvarix.taoliapp.user.locale;

import com.cyvarix.taoli.fx.common.IProguard;

import java.util.Locale;

public class LocaleEntity implements IProguard {

  private Locale locale;
  private String name;
  private int iconRes;
  private boolean selected;

  /**
   * Leaves every field null, zero or false until the setters fill it.
   */
  public LocaleEntity() {}

  public LocaleEntity(Locale locale, String name, int iconRes, boolean selected) {
    this.locale = locale;
    this.name = name;
    this.iconRes = iconRes;
    this.selected = selected;
  }

  public void setLocale(Locale locale) {
    this.locale = locale;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public int getIconRes() {
    return iconRes;
  }

  public Locale getLocale() {
    return locale;
  }

  public String getName() {
    return name;
  }

  public boolean isSelected() {
    return selected;
  }
}
