// Stand-in for the Pushy SDK's PushyJsonParseException (me.pushy:sdk, left out of the build; see me/pushy/sdk/Pushy.java).
package me.pushy.sdk.util.exceptions;

public class PushyJsonParseException extends PushyException {
  public PushyJsonParseException(String message) {
    super(message);
  }
}
