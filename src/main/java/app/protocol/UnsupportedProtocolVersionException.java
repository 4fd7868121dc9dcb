/*
 * Puts the rejected version string into the message, for example "Protocol version X not
 * supported".
 */
package app.protocol;

public final class UnsupportedProtocolVersionException extends Exception {

    public UnsupportedProtocolVersionException(String protocolVersion) {
        super(String.format("Protocol version %s not supported", protocolVersion));
    }
}
