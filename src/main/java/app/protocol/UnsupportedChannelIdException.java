/*
 * Its message names the rejected type, so 3 gives "ChannelIdValueType 3 not supported".
 */
package app.protocol;

public final class UnsupportedChannelIdException extends Exception {

    public UnsupportedChannelIdException(int channelIdValueType) {
        super(String.format("ChannelIdValueType %s not supported", channelIdValueType));
    }
}
