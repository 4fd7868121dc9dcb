/*
 * Hands out the shared UserSerializer singleton for User.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class UserCompanion {

    public final KSerializer serializer() {
        return UserSerializer.INSTANCE;
    }
}
