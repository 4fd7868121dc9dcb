/*
 * Holds a shared, mutable static costume list that starts as Kotlin's empty list.
 */
package app.models;

import java.util.List;

import kotlin.collections.EmptyList;

public abstract class Defaults {

    public static List costumesList = EmptyList.INSTANCE;

}
