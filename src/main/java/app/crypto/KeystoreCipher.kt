/*
 * Encrypts and decrypts strings with an AES/GCM key stored in the Android keystore under one fixed
 * alias. Constructing the class makes sure the key entry exists. The static calls then load the
 * keystore, fetch that key, and exchange text as a Base64 IV and a Base64 ciphertext joined by
 * ']'. If the alias is missing, getKey returns null and the SecretKey cast throws.
 */
package app.crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.network.ResponseChecks
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeystoreCipher(context: Context) {
	init {
		val KEY = "telmelio_keystore_key"
		// Creates the AES/GCM key only when the keystore does not hold it yet
		if (!ResponseChecks.containsKeyStoreAlias("AndroidKeyStore", null, KEY)) {
			val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
			ResponseChecks.initKeyGenerator(
				KeyGenParameterSpec.Builder(
					KEY,
					KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
				).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE),
				"Builder(\n               \u2026\n                .build()",
				keyGenerator
			)
		}
	}

	companion object {
		@JvmStatic
		fun encrypt(str:String):String{
			val KEY = "telmelio_keystore_key"
			val cipher = Cipher.getInstance("AES/GCM/NoPadding")
			val keyStore = KeyStore.getInstance("AndroidKeyStore")
			keyStore.load(null)
			val secretKey = keyStore.getKey(KEY,null) as SecretKey
			// No IV is passed, so each call gets a fresh IV chosen by the provider, and decrypt
			// needs that IV back.
			cipher.init(Cipher.ENCRYPT_MODE,secretKey)
			val iv = cipher.iv
			val encryptedData = cipher.doFinal(str.toByteArray(Charsets.UTF_8))
			// IV and ciphertext are stored together, separated by ']'
			return "${Base64.encodeToString(iv,Base64.DEFAULT)}]${Base64.encodeToString(encryptedData,Base64.DEFAULT)}"
		}
		@JvmStatic
		fun decrypt(encryptedValue:String):String{
			val KEY = "telmelio_keystore_key"
			// Base64 never contains ']', so a value from encrypt splits into exactly two parts.
			val data = encryptedValue.split("]")
			val iv = Base64.decode(data[0],Base64.DEFAULT)
			val cipherText = Base64.decode(data[1],Base64.DEFAULT)
			val cipher = Cipher.getInstance("AES/GCM/NoPadding")
			// A changed IV or ciphertext, or a different key, makes doFinal throw instead of
			// returning text.
			val spec = GCMParameterSpec(128,iv)
			val keyStore = KeyStore.getInstance("AndroidKeyStore")
			keyStore.load(null)
			val secretKey = keyStore.getKey(KEY,null) as SecretKey
			cipher.init(Cipher.DECRYPT_MODE,secretKey,spec)
			val deciperText = cipher.doFinal(cipherText)
			return deciperText.toString(Charset.forName("UTF-8"))
		}
	}
}
