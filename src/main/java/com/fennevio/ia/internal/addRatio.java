package com.fennevio.ia.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public final class addRatio {
   private static final byte[] ENCODED_BYTES = {};
   private static final int KEY_LENGTH = 20;
   private static int stateA = 0;
   private static int stateB = 1;
   private static int createOnBackEvent = 0;
   private static int getSwipeEdge = 1;
   public static String IconCompatParcelizer;
   public static String RemoteActionCompatParcelizer;
   public static String Api34Impl;
   public static String read;
   public static String swipeEdge;
   public static String touchX;
   public static String write;
   private static char[] progress;
   private static long touchY;

   static {
      RemoteActionCompatParcelizer();
      long threadTime = SystemClock.currentThreadTimeMillis();
      char firstKey = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 57195);
      int firstOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 449;
      int firstLength = ExpandableListView.getPackedPositionGroup(0L) + 4;
      Object[] firstResult = new Object[1];
      decodeString(firstKey, firstOffset, firstLength, firstResult);
      String shared = ((String) firstResult[0]).intern();
      char swipeKey = (char) (2140 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
      int swipeOffset = ViewConfiguration.getPressedStateDuration() >> 16;
      float scrollFriction = ViewConfiguration.getScrollFriction();
      int swipeLength = 114 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
      Object[] swipeResult = new Object[1];
      decodeString(swipeKey, swipeOffset, swipeLength, swipeResult);
      swipeEdge = ((String) swipeResult[0]).intern();
      ViewConfiguration.getWindowTouchSlop();
      android.os.Process.myPid();
      TextUtils.lastIndexOf("", '0', 0);
      ViewConfiguration.getScrollFriction();
      TextUtils.getTrimmedLength("");
      TextUtils.getOffsetBefore("", 0);
      PointF.length(0.0F, 0.0F);
      MotionEvent.axisFromString("");
      View.getDefaultSize(0, 0);
      TextUtils.getCapsMode("", 0, 0);
      ViewConfiguration.getKeyRepeatTimeout();
      TextUtils.getCapsMode("", 0, 0);
      View.MeasureSpec.makeMeasureSpec(0, 0);
      android.os.Process.getElapsedCpuTime();
      ViewConfiguration.getKeyRepeatDelay();
      ExpandableListView.getPackedPositionChild(0L);
      ViewConfiguration.getGlobalActionKeyTimeout();
      KeyEvent.getMaxKeyCode();
      char touchKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
      int touchOffset = -16776946 - Color.rgb(0, 0, 0);
      int touchLength = (android.os.Process.myPid() >> 22) + 7;
      Object[] touchResult = new Object[1];
      decodeString(touchKey, touchOffset, touchLength, touchResult);
      touchX = ((String) touchResult[0]).intern();
      Color.green(0);
      Color.red(0);
      View.resolveSize(0, 0);
      TextUtils.indexOf("", '0');
      ViewConfiguration.getJumpTapTimeout();
      android.os.Process.getElapsedCpuTime();
      ViewConfiguration.getMinimumFlingVelocity();
      ViewConfiguration.getJumpTapTimeout();
      KeyEvent.normalizeMetaState(0);
      write = shared;
      ViewConfiguration.getMaximumFlingVelocity();
      SystemClock.uptimeMillis();
      ViewConfiguration.getDoubleTapTimeout();
      TypedValue.complexToFraction(0, 0.0F, 0.0F);
      ViewConfiguration.getScrollBarSize();
      View.MeasureSpec.makeMeasureSpec(0, 0);
      ViewConfiguration.getDoubleTapTimeout();
      android.os.Process.getElapsedCpuTime();
      TextUtils.lastIndexOf("", '0');
      TypedValue.complexToFloat(0);
      View.MeasureSpec.makeMeasureSpec(0, 0);
      ViewConfiguration.getMaximumFlingVelocity();
      TextUtils.indexOf("", "");
      AndroidCharacter.getMirror('0');
      android.os.Process.myTid();
      View.resolveSizeAndState(0, 0, 0);
      TypedValue.complexToFraction(0, 0.0F, 0.0F);
      View.resolveSize(0, 0);
      ExpandableListView.getPackedPositionChild(0L);
      ViewConfiguration.getTouchSlop();
      Color.green(0);
      ExpandableListView.getPackedPositionChild(0L);
      KeyEvent.normalizeMetaState(0);
      SystemClock.elapsedRealtimeNanos();
      View.MeasureSpec.makeMeasureSpec(0, 0);
      SystemClock.currentThreadTimeMillis();
      Color.rgb(0, 0, 0);
      CdmaCellLocation.convertQuartSecToDecDegrees(0);
      android.os.Process.myTid();
      TextUtils.getOffsetAfter("", 0);
      ViewConfiguration.getScrollFriction();
      View.getDefaultSize(0, 0);
      View.MeasureSpec.getSize(0);
      ViewConfiguration.getScrollDefaultDelay();
      android.os.Process.getThreadPriority(0);
      ImageFormat.getBitsPerPixel(0);
      long elapsedNanos = SystemClock.elapsedRealtimeNanos();
      char apiKey = (char) (9280 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1));
      int apiOffset = 830 - ImageFormat.getBitsPerPixel(0);
      int apiLength = 13 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
      Object[] apiResult = new Object[1];
      decodeString(apiKey, apiOffset, apiLength, apiResult);
      Api34Impl = ((String) apiResult[0]).intern();
      read = shared;
      ExpandableListView.getPackedPositionForChild(0, 0);
      android.os.Process.myTid();
      android.os.Process.getThreadPriority(0);
      char actionKey = (char) (TextUtils.getOffsetBefore("", 0) + 18747);
      int actionOffset = 868 - TextUtils.lastIndexOf("", '0');
      double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      int actionLength = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 48;
      Object[] actionResult = new Object[1];
      decodeString(actionKey, actionOffset, actionLength, actionResult);
      RemoteActionCompatParcelizer = ((String) actionResult[0]).intern();
      AndroidCharacter.getMirror('0');
      AndroidCharacter.getMirror('0');
      KeyEvent.getMaxKeyCode();
      TextUtils.lastIndexOf("", '0');
      KeyEvent.getMaxKeyCode();
      ViewConfiguration.getScrollBarSize();
      ExpandableListView.getPackedPositionForGroup(0);
      KeyEvent.normalizeMetaState(0);
      ViewConfiguration.getPressedStateDuration();
      char iconKey = (char) (65454 - (KeyEvent.getMaxKeyCode() >> 16));
      int iconOffset = 983 - (ViewConfiguration.getLongPressTimeout() >> 16);
      int iconLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 83;
      Object[] iconResult = new Object[1];
      decodeString(iconKey, iconOffset, iconLength, iconResult);
      IconCompatParcelizer = ((String) iconResult[0]).intern();
      View.combineMeasuredStates(0, 0);
      Color.argb(0, 0, 0, 0);
      ExpandableListView.getPackedPositionChild(0L);
      int state = createOnBackEvent + 87;
      getSwipeEdge = state % 128;
      int parity = state % 2;
   }

   private static void decodeBytes(int count, short start, int seed, Object[] result) {
      int index = 4 - start * 3;
      int length = count * 2 + 1;
      byte[] source = ENCODED_BYTES;
      int value = seed * 4 + 99;
      byte[] out = new byte[length];
      done: {
         int step;
         int written;
         if (source == null) {
            step = length;
            written = 0;
         } else {
            int first = 0;
            written = first + 1;
            out[first] = (byte) value;
            if (written == length) {
               break done;
            }
            step = source[index];
         }
         while (true) {
            index++;
            value += -step;
            int position = written;
            written = position + 1;
            out[position] = (byte) value;
            if (written == length) {
               break;
            }
            step = source[index];
         }
      }
      result[0] = new String(out, 0);
   }

   // Decodes a string from the packed character table through reflectively resolved helpers.
   private static void decodeString(char key, int offset, int length, Object[] result) {
      try {
         int unused = 2 % 2;
         ViewUtils counter = new ViewUtils();
         long[] decoded = new long[length];
         counter.read = 0;
         while (counter.read < length) {
            int state = stateA + 63;
            stateB = state % 128;
            int parity = state % 2;
            int index = counter.read;
            char encoded = progress[offset + counter.read];
            long transformed;
            try {
               Object[] args = {(int) encoded};
               Object method = getMainThreadExecutor.addMenuProvider.get(1433721672);
               if (method == null) {
                  Class type = (Class) getMainThreadExecutor.Api34Impl(39 - View.resolveSizeAndState(0, 0, 0),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 679, (char) KeyEvent.normalizeMetaState(0));
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  Object[] name = new Object[1];
                  decodeBytes(zero, zeroCopy, (byte) zeroCopy, name);
                  method = type.getMethod((String) name[0], int.class);
                  getMainThreadExecutor.addMenuProvider.put(1433721672, method);
               }
               transformed = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            long position = counter.read;
            long seed = touchY;
            long value;
            try {
               Object[] args = new Object[4];
               args[3] = (int) key;
               args[2] = seed;
               args[1] = position;
               args[0] = transformed;
               Object method = getMainThreadExecutor.addMenuProvider.get(1664252528);
               if (method == null) {
                  int first = TextUtils.indexOf("", "") + 37;
                  int second = 302 - TextUtils.indexOf("", "");
                  float maxVolume = AudioTrack.getMaxVolume();
                  method = ((Class) getMainThreadExecutor.Api34Impl(first, second,
                        (char) (40114 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                        .getMethod("", long.class, long.class, long.class, int.class);
                  getMainThreadExecutor.addMenuProvider.put(1664252528, method);
               }
               value = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            decoded[index] = value;
            try {
               Object[] args = {counter, counter};
               Object method = getMainThreadExecutor.addMenuProvider.get(-597151384);
               if (method == null) {
                  long threadTime = SystemClock.currentThreadTimeMillis();
                  float minVolume = AudioTrack.getMinVolume();
                  method = ((Class) getMainThreadExecutor.Api34Impl(34
                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                        minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                        (char) (32470 - View.getDefaultSize(0, 0)))).getMethod("", Object.class, Object.class);
                  getMainThreadExecutor.addMenuProvider.put(-597151384, method);
               }
               ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
         }
         char[] chars = new char[length];
         counter.read = 0;
         while (counter.read < length) {
            int state = stateA + 89;
            stateB = state % 128;
            Throwable failure;
            failed: {
               if (state % 2 == 0) {
                  chars[counter.read] = (char) (int) decoded[counter.read];
                  try {
                     Object[] args = {counter, counter};
                     Object method = getMainThreadExecutor.addMenuProvider.get(-597151384);
                     if (method == null) {
                        method = ((Class) getMainThreadExecutor.Api34Impl(33 - (KeyEvent.getMaxKeyCode() >> 16),
                              -1 - TextUtils.lastIndexOf("", '0', 0, 0),
                              (char) (32518 - AndroidCharacter.getMirror('0'))))
                              .getMethod("", Object.class, Object.class);
                        getMainThreadExecutor.addMenuProvider.put(-597151384, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     failure = e;
                     break failed;
                  }
                  ((Object) null).hashCode();
                  throw null;
               }
               chars[counter.read] = (char) (int) decoded[counter.read];
               try {
                  Object[] args = {counter, counter};
                  Object method = getMainThreadExecutor.addMenuProvider.get(-597151384);
                  if (method == null) {
                     int first = android.os.Process.getGidForName("") + 34;
                     long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                     float complexToFloat = TypedValue.complexToFloat(0);
                     method = ((Class) getMainThreadExecutor.Api34Impl(first,
                           (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1,
                           (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 32470)))
                           .getMethod("", Object.class, Object.class);
                     getMainThreadExecutor.addMenuProvider.put(-597151384, method);
                  }
                  ((Method) method).invoke(null, args);
                  continue;
               } catch (Throwable e) {
                  failure = e;
               }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
               throw cause;
            }
            throw failure;
         }
         result[0] = new String(chars);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   static void RemoteActionCompatParcelizer() {
      try {
         char[] table = new char[1085];
         ByteBuffer.wrap(""
               .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1085);
         progress = table;
         touchY = 3618578043295894416L;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
