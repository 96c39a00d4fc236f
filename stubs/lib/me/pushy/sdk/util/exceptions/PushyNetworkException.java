// Stand-in for the Pushy SDK's PushyNetworkException (me.pushy:sdk, left out of the build; see me/pushy/sdk/Pushy.java).
package me.pushy.sdk.util.exceptions;

public class PushyNetworkException extends PushyException {
  public PushyNetworkException(String message) {
    super(message);
  }
}
