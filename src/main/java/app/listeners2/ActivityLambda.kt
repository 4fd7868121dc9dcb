package app.listeners2

import android.content.IntentSender
import android.util.Log
import android.widget.Toast
import com.renvirex.telmelio.activities.LoginActivity
import kotlin.jvm.internal.Lambda
import models.FilterKey

/**
 * The expected type of target depends on the index. A wrong pairing only fails with
 * ClassCastException when the callback first runs.
 */
class ActivityLambda(@JvmField val target: Any, @JvmField val index: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    fun describeElement(elementIndex: Int): String {
        return when (index) {
            10 -> {
                val descriptor = target as s8.h_2
                descriptor.f[elementIndex] + ": " + descriptor.g[elementIndex].b()
            }
            else -> {
                val descriptor = target as u8.e1_2
                descriptor.e[elementIndex] + ": " + descriptor.i(elementIndex).b()
            }
        }
    }

    fun buildDescriptor(builder: s8.a_2) {
        when (index) {
            9 -> {
                s8.a_2.a(builder, "type", u8.q1_2.b)
                val serializer = target as r8.e_2<*>
                s8.a_2.a(
                    builder, "value",
                    w7.f_2.t(
                        "kotlinx.serialization.Polymorphic<" + (serializer.a as kotlin.jvm.internal.c_2).b() + ">",
                        s8.k_2.a, emptyArray<s8.g_2>(), JsonConfigLambda.DESCRIPTOR_BUILDER_A
                    )
                )
                // This is set after both elements are added and copies serializer.b onto the
                // builder.
                builder.a = serializer.b
            }
            11 -> {
                builder.a = (target as u8.d0_2).d
            }
            else -> {
                val triple = target as u8.s1_2
                s8.a_2.a(builder, "first", triple.a.descriptor)
                s8.a_2.a(builder, "second", triple.b.descriptor)
                s8.a_2.a(builder, "third", triple.c.descriptor)
            }
        }
    }

    fun acceptNode(node: v8.l_2) {
        when (index) {
            14 -> {
                val encoder = target as w8.c_2
                encoder.N(s7.m_2.Q0(encoder.a) as String, node)
            }
            else -> (target as kotlin.jvm.internal.n_2<Any?>).a = node
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val result = p1 as k4.h_2
                val activity = target as LoginActivity
                try {
                    activity.startIntentSenderForResult(result.a.intentSender, activity.signInRequestCode, null, 0, 0, 0, null)
                } catch (e: IntentSender.SendIntentException) {
                    // A failed launch is logged and shown as a toast instead of propagating, so
                    // the login screen stays usable.
                    Log.e("TelmeLio", "Couldn't start One Tap UI: " + e.localizedMessage)
                    e.printStackTrace()
                    Toast.makeText(activity, "Unexpected Error (711)", 0).show()
                }
                Unit
            }
            // This is true only for keys not already in the target set.
            1 -> !(target as Set<*>).contains(p1 as FilterKey)
            // The identity check prints a placeholder when the collection holds itself, so
            // toString does not recurse forever.
            2 -> if (p1 === target) "(this Collection)" else p1.toString()
            3 -> {
                a3.c_2.z(p1)
                // the argument can only be null here, so the non-null parameter check fails
                throw NullPointerException()
            }
            5 -> "${target as String}${p1 as String}"
            6 -> i8.l_2.f1(target as CharSequence, p1 as f8.f_2)
            7 -> {
                val error = p1 as Throwable
                @Suppress("UNCHECKED_CAST")
                val factory = target as (Throwable) -> Throwable
                // Any exception from the factory gives null. The copy is kept only when its
                // message matches the original's message or the original's toString(). For
                // example, an original with message "x" and a copy with message "x" keeps the
                // copy.
                runCatching {
                    val copy = factory(error)
                    if (error.message != copy.message && copy.message != error.toString()) null else copy
                }.getOrNull()
            }
            8 -> {
                (target as q8.g_2).d()
                Unit
            }
            9 -> {
                buildDescriptor(p1 as s8.a_2)
                Unit
            }
            // Indices 10 and 12 both format an element as "name: b()". Index 10 reads target as
            // s8.h_2 and index 12 reads it as u8.e1_2.
            10 -> describeElement((p1 as Number).toInt())
            11 -> {
                buildDescriptor(p1 as s8.a_2)
                Unit
            }
            12 -> describeElement((p1 as Number).toInt())
            13 -> {
                buildDescriptor(p1 as s8.a_2)
                Unit
            }
            14 -> {
                acceptNode(p1 as v8.l_2)
                Unit
            }
            15 -> {
                acceptNode(p1 as v8.l_2)
                Unit
            }
            else -> target as r8.b_2<*>
        }
    }
}
