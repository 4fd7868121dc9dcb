/*
 * Account kinds a User can have; TYPE_UNKNOWN is the default wherever a type is missing.
 */
package app.models;

public enum UserType {
    TYPE_UNKNOWN,
    GOOGLE,
    GUEST,
    EMAIL_AND_PASSWORD;

    UserType() {

    }
}
