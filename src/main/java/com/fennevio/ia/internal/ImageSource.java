package com.fennevio.ia.internal;

/**
 * Source of 8-bit luminance data for an image, read row by row.
 */
public abstract class ImageSource {
   public int width;
   public int height;

   public ImageSource() {
   }

   public ImageSource(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /**
    * @return The width of the bitmap.
    */
   public final int getWidth() {
      return this.width;
   }

   /**
    * @return The height of the bitmap.
    */
   public final int getHeight() {
      return this.height;
   }

   /**
    * Fetches one row of luminance data. Always use the returned row.
    *
    * @param y      The row to fetch
    * @param row    An array that may be reused for the result
    * @return       An array containing the luminance data.
    */
   public abstract byte[] getRow(int y, byte[] row);

   /**
    * @return The luminance data of the whole bitmap.
    */
   public abstract byte[] getMatrix();

   /**
    * @return Whether this subclass supports cropping.
    */
   public boolean isCropSupported() {
      return false;
   }


   public ImageSource rotateCounterClockwise() {
            return new ImageSourceWrapper(this);
   }

   /**
    * @throws UnsupportedOperationException always, unless overridden.
    */
   public ImageSource rotateNinetyDegrees() {
      throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
   }

   /**
    * Renders the bitmap as text, one character per pixel from dark ('#') to bright (' ').
    */
   @Override
   public String toString() {
      // One buffer is shared across rows; getRow may return another array, so the result is
      // reassigned each time.
      byte[] row = new byte[this.width];
      // One character per pixel plus a newline per row; for example, 4 wide by 3 high needs 3 * (4
      // + 1) = 15.
      StringBuilder result = new StringBuilder(this.height * (this.width + 1));

      for(int y = 0; y < this.height; ++y) {
         row = this.getRow(y, row);

         for(int x = 0; x < this.width; ++x) {
            // Masks the signed byte to 0..255; for example, byte -1 becomes 255.
            int luminance = row[x] & 255;
            char render;
            // Bands 64 wide: below 64 '#', below 128 '+', below 192 '.', otherwise a space.
            if(luminance < 64) {
               render = 35;
            } else if(luminance < 128) {
               render = 43;
            } else if(luminance < 192) {
               render = 46;
            } else {
               render = 32;
            }

            result.append(render);
         }

         result.append('\n');
      }

      return result.toString();
   }
}
