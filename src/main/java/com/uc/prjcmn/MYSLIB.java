/*
 * Small shared helpers: reading a raw resource into a string, and converting degrees to radians.
 */
package com.uc.prjcmn;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MYSLIB
{
	/**
	 * Returns the whole text of a raw resource, read as UTF-8, or "" when it cannot be read.
	 */
	public static String readRawTextFile(Context p_context, int p_resId)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = p_context.getResources().openRawResource(p_resId))
		{
			byte[] buf = new byte[4096];
			int len;
			// read returns -1 at the end of the stream, which ends the loop; the try block closes
			// the stream either way.
			while ((len = in.read(buf)) > 0)
				bytes.write(buf, 0, len);
		}
		catch (IOException e)
		{
			return "";
		}
		// Decoding only after all bytes are read keeps a multi-byte character whole even when two
		// reads split it.
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	public static double DegreesToRadians(double p_degrees)
	{
		// Example: 90 degrees gives PI / 2, about 1.5708.
		return p_degrees * Math.PI / 180.0;
	}
}
