/*
 * Reads a text asset whose file name is held in a string resource, returning its lines or an error
 * message. read first asks SampledInvoker.dispatch for a status using the context, and calls
 * MotionHelper.launch when that status is nonzero. It then opens the asset through a static method
 * looked up by reflection and cached in ReflectionCache.methods, and decodes it as UTF-8 line by
 * line. The static counters flowSeed and flowState are rewritten throughout with sums modulo 128,
 * and the parity of those sums picks some branches in read. Every resource is closed through
 * close, which ends in closeQuietly.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class ResourceReader {
    /**
     * Both counters are static, so every instance and thread shares and updates them. Each
     * assignment keeps them in 0 to 127.
     */
    private static int flowSeed = 1;
    private static int flowState;

	private Context context = null;
	static {
        ClassRegistry.register(ResourceReader.class);
        
        // With the initial flowSeed of 1, flowState starts at 34.
        int seed = flowSeed + 33;
        flowState = seed % 128;
        int parity = seed % 2;
    }


	/**
	 * The context must be non-null, because read takes both assets and string resources from it.
	 */
	public ResourceReader(Context context) {
		this.context = context;
	}

	/**
	 * Reads the asset whose name is held by the given string resource
	 *
	 * @param resourceName
	 *            string resource holding the asset name
	 * @return Contents of resource, or the license agreement error text when
	 *         reading fails
	 */
	public final StringBuilder read(int resourceName) {
		StringBuilder rawResource = new StringBuilder();
		BufferedReader reader = null;
		InputStreamReader in = null;
		StringBuilder errorResult = null;
		try {
			try {
				new SampledInvoker();

				// The parity of flowSeed + 39 picks the Double argument. With flowSeed 1, the sum
				// is 40, which is even, so 1.0 is passed.
				int a2 = flowSeed + 39;
				flowState = a2 % 128;
				int b = a2 % 2;

				int status;
				if (b != 0) {
					status = ((Integer) SampledInvoker.dispatch(new Object[]{context,
							Double.valueOf(0.0)}, -794996168, 794996170,
							(int) System.currentTimeMillis())).intValue();
				} else {
					status = ((Integer) SampledInvoker.dispatch(new Object[]{context,
							Double.valueOf(1.0)}, -794996168, 794996170,
							(int) System.currentTimeMillis())).intValue();
				}
				// A nonzero status only triggers the launch call; reading continues afterwards.
				if (status != 0) {
					MotionHelper.launch(context, "10508", status);
					int tmp81 = flowSeed;
					// (x & 81) + (x | 81) equals x + 81, so flowState becomes (flowSeed + 81) %
					// 128.
					int sum81 = (tmp81 & 81) + (tmp81 | 81);
					flowState = sum81 % 128;
					int b1 = sum81 % 2;
				}

				AssetManager assets = context.getAssets();
				String assetName = context.getResources().getString(resourceName);
				InputStream json;
				try {
					Object[] args = {assets, assetName};
					// The reflected method is looked up only when the cache lacks this key, then
					// reused. It is invoked with a null receiver, so it must be static and take
					// the AssetManager and the asset name.
					Object method = ReflectionCache.methods.get(1395669194);
					if (method == null) {
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						method = ((Class) ReflectionCache.read((char) ((globalActionKeyTimeout < 0L ? -1
								: globalActionKeyTimeout == 0L ? 0 : 1) + 47891),
								View.resolveSizeAndState(0, 0, 0), -16777161 - Color.rgb(0, 0, 0)))
								.getMethod("LM_", AssetManager.class, String.class);
						ReflectionCache.methods.put(1395669194, method);
					}
					json = (InputStream) ((Method) method).invoke(null, args);
				} catch (Throwable invocationFailure) {
					// An exception raised inside the invoked method arrives as the cause and is
					// rethrown in place of its wrapper.
					Throwable cause = invocationFailure.getCause();
					if (cause != null) {
						throw rethrow(cause);
					}
					throw rethrow(invocationFailure);
				}
				in = new InputStreamReader(json, "UTF-8");
				reader = new BufferedReader(in);
				String line = null;
				while ((line = reader.readLine()) != null) {
					int tmp62 = flowSeed;
					// This expression equals flowSeed + 107, and its parity chooses the line
					// separator. With flowSeed 1 the sum is 108, so '\n' is appended.
					int sum107 = ((tmp62 | 107) << 1) - (tmp62 ^ 107);
					flowState = sum107 % 128;
					int b2 = sum107 % 2;
					if (b2 != 0)
						rawResource.append(line) .append('S');
					else
						rawResource.append(line) .append('\n');
				}
			} catch (IOException localIOException2) {
				localIOException2.getMessage();
				int tmp111 = flowState;
				int sum111 = (tmp111 ^ 111) + ((tmp111 & 111) << 1);
				flowSeed = sum111 % 128;
				int b3 = sum111 % 2;
				// On an I/O error, the error text is appended after any lines already read, and
				// that builder is returned once the streams are closed.
				errorResult = rawResource.append(context.getResources()
						.getString(com.fennevio.ia.trustops.R.string.License_Agreement_Error));
			}
		} catch (Throwable failure) {
			// For any other failure, the reader and stream are closed and the original throwable
			// is rethrown. It is rethrown even if closing the reader fails.
			if (reader != null) {
				int tmp164 = flowState;
				int sum39 = (tmp164 ^ 39) + ((tmp164 & 39) << 1);
				flowSeed = sum39 % 128;
				int b4 = sum39 % 2;
				try {
					reader.close();
				} catch (IOException localIOException1) {
					localIOException1.getMessage();
					close(in);
					throw rethrow(failure);
				}
				int tmp194 = flowSeed;
				int sum31 = (tmp194 ^ 31) + ((tmp194 & 31) << 1);
				flowState = sum31 % 128;
				int b5 = sum31 % 2;
			}
			close(in);
			throw rethrow(failure);
		}
		if (errorResult != null) {
			int sum105 = flowSeed + 105;
			flowState = sum105 % 128;
			if (sum105 % 2 != 0) {
				((Object) null).hashCode();
				throw null;
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException localIOException1) {
					localIOException1.getMessage();
				}
			}
			close(in);
			return errorResult;
		}
		// On the normal path the reader was opened, so it is non-null here. close(in) after it
		// acts on an already-closed stream, which Closeable allows.
		try {
			reader.close();
		} catch (IOException localIOException1) {
			localIOException1.getMessage();
		}
		close(in);
		int sum51 = flowState + 51;
		flowSeed = sum51 % 128;
		int b6 = sum51 % 2;
		return rawResource;
	}

	/** Closes the resource given as the only element of the array, ignoring I/O errors */
	private static Object closeQuietly(Object[] objArray) {
		// A null resource returns null without closing anything, and an IOException from close is
		// swallowed.
		Closeable resource = (Closeable) objArray[0];
		int tmp24 = flowState;
		int sum51 = (tmp24 & 51) + (tmp24 | 51);
		flowSeed = sum51 % 128;
		if (sum51 % 2 == 0) {
			int trap = 65 / 0;
			if (resource == null) {
				return null;
			}
		} else if (resource == null) {
			return null;
		}
		int sum99 = (tmp24 & 99) + (tmp24 | 99);
		flowSeed = sum99 % 128;
		int b = sum99 % 2;
		try {
			resource.close();
		} catch (IOException localIOException1) {
			localIOException1.getMessage();
			return null;
		}
		if (b == 0) {
			throw null;
		}
		int tmp75 = flowState;
		int sum59 = (tmp75 & 59) + (tmp75 | 59);
		flowSeed = sum59 % 128;
		if (sum59 % 2 == 0) {
			int trap = 32 / 0;
		}
		return null;
	}

	private static void close(Closeable resource) {
		// Only the array reaches closeQuietly; the numeric arguments have no effect.
		dispatch(new Object[]{resource}, 101256317, -101256317, (int) System.currentTimeMillis());
	}

	/** Closes the resource in the first element of the array; the other arguments are not used */
    public static Object dispatch(Object[] objArray, int id, int op, int secret) {
        return closeQuietly(objArray);
    }

	/** Throws the given throwable without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so a checked exception escapes without a throws clause.
		// The RuntimeException return type lets callers write throw rethrow(x), which marks the
		// path as ending.
		throw (T) thrown;
	}
}
