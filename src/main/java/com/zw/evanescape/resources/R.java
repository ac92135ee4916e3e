package com.zw.evanescape.resources;

public final class R {
  private R() {}

  public static final class xml {
    private xml() {}

    public static final int file_paths = 2131558400;

    public static final int network_security_config = 2131558401;

    public static final int sigmob_provider_paths = 2131558402;
  }
}
