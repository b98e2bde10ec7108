/*
 * Encrypts and decrypts bytes with DES under one class-wide key, built once at class load from a
 * Base64 string that DESKeyManager supplies. Each call makes a fresh Cipher, so no cipher state is
 * shared between calls. Failures are printed and rethrown as EncryptException, while a key failure
 * at load time makes loading the class fail.
 */
package com.melreria.apportal.common.encrypt.impl;

import com.melreria.apportal.common.encrypt.EncryptException;
import com.melreria.apportal.common.encrypt.EncryptProcessor;
import com.melreria.apportal.common.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESEncryptProcessor extends EncryptProcessor {
	// key must be initialized before desKey, which is derived from it
	private static final String key = DESKeyManager.generateKey(); 
	private static Key desKey = getKey(); 
    public String encrypt(byte rawText[])throws EncryptException
    {
	    try{ 
            Cipher cipher = Cipher.getInstance("DES"); 
            cipher.init(Cipher.ENCRYPT_MODE, desKey); 

            byte en[] = cipher.doFinal(rawText); 
            // ISO-8859-1 maps each byte value 0 to 255 to exactly one char, so the ciphertext
            // bytes can be recovered unchanged with getBytes("ISO-8859-1") before decrypting.
            return new String(en, "ISO-8859-1"); 
	    }catch(Exception e){ 
			e.printStackTrace();
			throw new EncryptException(e.getMessage());
	    } 
    }
    static private Key getKey(){
    	try{
	        // DESKeySpec uses the first 8 bytes of the decoded key and throws if fewer than 8 are
	        // present, which reaches callers as a RuntimeException.
	        DESKeySpec keySpec = new DESKeySpec(Base64.decode(key.getBytes()));
	        SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
	        return kf.generateSecret(keySpec);
    	}catch(Exception e){
    		e.printStackTrace();
    		throw new RuntimeException(e.getMessage());
    	}
    }
    public String decrypt(byte encryptedData[])throws EncryptException
    {
    	try{
	        Cipher cipher = Cipher.getInstance("DES");
	        cipher.init(Cipher.DECRYPT_MODE, desKey);
	
	        byte rawData[] = cipher.doFinal(encryptedData);
	        // Plaintext is rebuilt with the platform default charset, not with ISO-8859-1 as in
	        // encrypt.
	        return new String(rawData);
    	}catch(Exception e){
    		e.printStackTrace();
    		throw new EncryptException(e.getMessage());
    	}
    }
}
