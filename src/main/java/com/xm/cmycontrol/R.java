package com.xm.cmycontrol;

public final class R {
   private R() {}

   public static final class drawable {
      public static final int clear_all = 0x7f060061;

      private drawable() {}
   }

   public static final class id {
      public static final int banner_container = 0x7f070021;
      public static final int fl_close = 0x7f07005f;
      public static final int iv_close = 0x7f070082;
      public static final int native_ad_container = 0x7f070113;
      public static final int rl_banner = 0x7f07013c;

      private id() {}
   }

   public static final class layout {
      public static final int banner_layout = 0x7f09001e;
      public static final int native_ad_layout = 0x7f09005a;

      private layout() {}
   }

   public static final class string {
      public static final int app_name = 0x7f0c003f;

      private string() {}
   }
}
