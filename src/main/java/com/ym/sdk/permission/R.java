package com.ym.sdk.permission;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 2131492927;

    private string() {
    }
  }

  public static final class color {
    public static final int colorAccent = 2130968615;
    public static final int colorPrimary = 2130968620;
    public static final int colorPrimaryDark = 2130968621;

    private color() {
    }
  }
}
