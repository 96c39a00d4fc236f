// Stand-in for the Pushy SDK's PushyException (me.pushy:sdk, left out of the build; see me/pushy/sdk/Pushy.java).
package me.pushy.sdk.util.exceptions;

public class PushyException extends Exception {
  public PushyException(String message) {
    super(message);
  }
}
