/*
 * Keeps a time of day as hour, minute, second and an AM/PM flag, and converts between the stored
 * hour, where 12 and above counts as PM, and the hour shown in 12- or 24-hour form. format 1 means
 * 24-hour, and any other value works as 12-hour. Parcelling, equals and hashCode cover hour,
 * minute, second and format, and the flag is rebuilt from the hour.
 */
package com.fennevio.ia.internal;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

final class TimeModel implements Parcelable{
	public static final Creator<TimeModel> CREATOR = new Creator<TimeModel>() {

		@Override
		public TimeModel createFromParcel(Parcel source) {
			return new TimeModel(source);
		}

		@Override
		public TimeModel[] newArray(int size) {
			return new TimeModel[size];
		}
	};
	final int format;
	final RangeLimit hourRange;
	final RangeLimit minuteRange;
	int hour;
	int minute;
	int second;
	int isPm;

	public TimeModel() {
		this(0);
	}

	private TimeModel(int format) {
		this(0, 0, 10, format);
	}

	private TimeModel(int hour, int minute, int second, int format) {
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.format = format;
		// Deriving isPm from hour is how an unparcelled model gets it back: hour 15 gives 1.
		this.isPm = hour >= 12 ? 1 : 0;
		this.minuteRange = new RangeLimit(59);
		int hourMaxValue = format == 1 ? 23 : 12;
		this.hourRange = new RangeLimit(hourMaxValue);
	}

	protected TimeModel(Parcel in) {
		// Arguments are evaluated left to right, so the ints are read in the order writeToParcel
		// writes them.
		this(in.readInt(), in.readInt(), in.readInt(), in.readInt());
	}

	public final void setHour(int hour) {
        if (format == 1) {
            this.hour = hour;
        } else {
            // With isPm 1, setHour(3) stores 15 and setHour(12) stores 12.
            int i = isPm == 1 ? 12 : 0;
            this.hour = hour % 12 + i;
        }
	}

	public final int getHour() {
        if (this.format == 1) {
            return this.hour % 24;
        } else {
            // A stored 0 or 12 shows as 12, and a stored 15 shows as 3.
            return this.hour % 12 == 0 ? 12 : (this.isPm == 1 ? this.hour - 12 : this.hour);
        }
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{Integer.valueOf(this.format),  
                Integer.valueOf(this.hour),
                Integer.valueOf(this.minute),  
                Integer.valueOf(this.second)});
	}

	public boolean equals(Object o) {
		if(this == o) {
			return true;
		} else if(!(o instanceof TimeModel)) {
			return false;
		} else {
			TimeModel other = (TimeModel)o;
			return this.hour == other.hour && this.minute == other.minute && this.format == other.format && this.second == other.second;
		}
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.hour);
		dest.writeInt(this.minute);
		dest.writeInt(this.second);
		dest.writeInt(this.format);
	}

	public final void setIsPm(int isPm) {
		// Only a change shifts the hour: a stored 9 with setIsPm(1) becomes 21.
		if(isPm != this.isPm) {
			this.isPm = isPm;
			if(this.hour < 12 && isPm == 1) {
				this.hour += 12;
			} else if(this.hour >= 12 && isPm == 0) {
				this.hour -= 12;
			}
		}
	}

	public static String formatNumber(Resources res, CharSequence text, String pattern) {
		try {
			// Text "7" with pattern "%02d" gives "07"; non-numeric or null text yields null.
			return String.format(res.getConfiguration().locale, pattern,
					new Object[] {Integer.valueOf(Integer.parseInt(String.valueOf(text)))});
		} catch (NumberFormatException e) {
			return null;
		}
	}

}
