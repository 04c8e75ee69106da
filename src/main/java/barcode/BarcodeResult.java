package barcode;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

import geometry.MatrixTransforms;
import source.BarcodeSource;

import java.util.Arrays;
import java.util.List;

/**
 * Barcode result backed by a barcode source. The bounding box and corner points are mapped
 * through the given matrix when one is supplied.
 */
public class BarcodeResult {

    /** Email data object. */
    public static class Email
    {
        public final int type;
        public final String address;
        public final String subject;
        public final String body;

        @KeepForSdk
        public Email(int type, String address, String subject, String body)
        {
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }

        /** Returns the type of the email data. */
        public int getType()
        {
            return this.type;
        }

        /** Returns the email address. */
        public String getAddress()
        {
            return this.address;
        }

        /** Returns the subject of the email. */
        public String getSubject()
        {
            return this.subject;
        }

        /** Returns the body of the email. */
        public String getBody()
        {
            return this.body;
        }
    }

    /** Phone data object. */
    public static class Phone
    {
        public final String number;
        public final int type;

        @KeepForSdk
        public Phone(String number, int type)
        {
            this.number = number;
            this.type = type;
        }

        /** Returns the type of the phone data. */
        public int getType()
        {
            return this.type;
        }

        /** Returns the phone number. */
        public String getNumber()
        {
            return this.number;
        }
    }

    /** Contact information. */
    public static class ContactInfo
    {
        public final String name;
        public final String title;
        public final String organization;
        public final String department;
        public final String note;
        /**
         * Home and work addresses are typed as CalendarDateTime here, so they carry date fields
         * and a raw string.
         */
        public final CalendarDateTime homeAddress;
        public final CalendarDateTime workAddress;

        @KeepForSdk
        public ContactInfo(String name, String title, String organization, String department, String note,
                CalendarDateTime homeAddress, CalendarDateTime workAddress)
        {
            this.name = name;
            this.title = title;
            this.organization = organization;
            this.department = department;
            this.note = note;
            this.homeAddress = homeAddress;
            this.workAddress = workAddress;
        }

        /** Gets the title of the contact. */
        public String getTitle()
        {
            return this.title;
        }

        /** Gets the work address of the contact. */
        public CalendarDateTime getWorkAddress()
        {
            return this.workAddress;
        }

        /** Gets the organization of the contact. */
        public String getOrganization()
        {
            return this.organization;
        }

        /** Gets the department of the contact. */
        public String getDepartment()
        {
            return this.department;
        }

        /** Gets the home address of the contact. */
        public CalendarDateTime getHomeAddress()
        {
            return this.homeAddress;
        }

        /** Gets the note of the contact. */
        public String getNote()
        {
            return this.note;
        }

        /** Gets the name of the contact. */
        public String getName()
        {
            return this.name;
        }
    }

    /** Driver license data object. */
    public static class DriverLicense
    {
        public final String documentType;
        public final String firstName;
        public final String middleName;
        public final String lastName;
        public final String gender;
        public final String addressStreet;
        public final String addressCity;
        public final String addressState;
        public final String addressZip;
        public final String licenseNumber;
        public final String issueDate;
        public final String expiryDate;
        public final String birthDate;
        public final String issuingCountry;

        /**
         * Parameter order differs from field order: issue, expiry and birth dates come before the
         * license number.
         */
        @KeepForSdk
        public DriverLicense(String documentType, String firstName, String middleName, String lastName, String gender,
                String addressStreet, String addressCity, String addressState, String addressZip, String issueDate,
                String expiryDate, String birthDate, String licenseNumber, String issuingCountry)
        {
            this.documentType = documentType;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.gender = gender;
            this.addressStreet = addressStreet;
            this.addressCity = addressCity;
            this.addressState = addressState;
            this.addressZip = addressZip;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.birthDate = birthDate;
            this.licenseNumber = licenseNumber;
            this.issuingCountry = issuingCountry;
        }

        /** Returns the city of the address. */
        public String getAddressCity()
        {
            return this.addressCity;
        }

        /** Returns the state of the address. */
        public String getAddressState()
        {
            return this.addressState;
        }

        /** Returns the street of the address. */
        public String getAddressStreet()
        {
            return this.addressStreet;
        }

        /** Returns the zip code of the address. */
        public String getAddressZip()
        {
            return this.addressZip;
        }

        /** Returns the license number of the driver license. */
        public String getLicenseNumber()
        {
            return this.licenseNumber;
        }

        /** Returns the document type of the driver license. */
        public String getDocumentType()
        {
            return this.documentType;
        }

        /** Returns the birth date of the driver license. */
        public String getBirthDate()
        {
            return this.birthDate;
        }

        /** Returns the first name of the driver license. */
        public String getFirstName()
        {
            return this.firstName;
        }

        /** Returns the gender of the driver license. */
        public String getGender()
        {
            return this.gender;
        }

        /** Returns the expiry date of the driver license. */
        public String getExpiryDate()
        {
            return this.expiryDate;
        }

        /** Returns the country that issued the driver license. */
        public String getIssuingCountry()
        {
            return this.issuingCountry;
        }

        /** Returns the last name of the driver license. */
        public String getLastName()
        {
            return this.lastName;
        }

        /** Returns the issue date of the driver license. */
        public String getIssueDate()
        {
            return this.issueDate;
        }

        /** Returns the middle name of the driver license. */
        public String getMiddleName()
        {
            return this.middleName;
        }
    }

    /** Person name. */
    public static class PersonName
    {
        public final String firstName;
        public final String lastName;
        public final String middleName;
        public final String prefix;
        public final String pronunciation;
        public final String suffix;
        public final String formattedName;

        @KeepForSdk
        public PersonName(String firstName, String lastName, String middleName, String prefix, String pronunciation,
                String suffix, String formattedName)
        {
            this.firstName = firstName;
            this.lastName = lastName;
            this.middleName = middleName;
            this.prefix = prefix;
            this.pronunciation = pronunciation;
            this.suffix = suffix;
            this.formattedName = formattedName;
        }

        /** Retrieves the prefix of the person name. */
        public String getPrefix()
        {
            return this.prefix;
        }

        /** Retrieves the first name. */
        public String getFirstName()
        {
            return this.firstName;
        }

        /** Retrieves the suffix. */
        public String getSuffix()
        {
            return this.suffix;
        }

        /** Retrieves the pronunciation. */
        public String getPronunciation()
        {
            return this.pronunciation;
        }

        /** Retrieves the middle name. */
        public String getMiddleName()
        {
            return this.middleName;
        }

        /** Retrieves the last name. */
        public String getLastName()
        {
            return this.lastName;
        }

        /** Retrieves the formatted name. */
        public String getFormattedName()
        {
            return this.formattedName;
        }
    }

    /**
     * Calendar event object.
     */
    public static class CalendarEvent
    {
        public final PersonName organizer;
        public final String summary;
        public final String location;
        /**
         * The list fields are raw types while the constructor and getters use the generic forms;
         * the getters return them as stored.
         */
        public final List phones;
        public final List emails;
        public final List urls;
        public final List textLines;

        /**
         * The lists are stored as given, not copied, so later changes by the caller show through
         * the getters.
         */
        @KeepForSdk
        public CalendarEvent(PersonName organizer, String summary, String location, @NonNull List<Phone> phones,
                @NonNull List<Email> emails, @NonNull List<String> urls, @NonNull List<TextLines> textLines)
        {
            this.organizer = organizer;
            this.summary = summary;
            this.location = location;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.textLines = textLines;
        }

        /** Returns the text lines of the calendar event. */
        public @NonNull
        List<TextLines> getTextLines()
        {
            return this.textLines;
        }

        /** Returns the event email addresses. */
        public @NonNull
        List<Email> getEmails()
        {
            return this.emails;
        }

        /** Returns the organizer of the calendar event. */
        public PersonName getOrganizer()
        {
            return this.organizer;
        }

        /** Returns the summary description of the calendar event. */
        public String getSummary()
        {
            return this.summary;
        }

        /** Returns the calendar event phone numbers. */
        public @NonNull
        List<Phone> getPhones()
        {
            return this.phones;
        }

        /** Returns the location of the calendar event. */
        public String getLocation()
        {
            return this.location;
        }

        /** Returns the event URL addresses. */
        public @NonNull
        List<String> getUrls()
        {
            return this.urls;
        }
    }

    /** Date/time container. */
    public static class CalendarDateTime
    {
        public final int year;
        public final int month;
        public final int day;
        public final int hour;
        public final int minute;
        public final int second;
        public final boolean utc;
        public final String rawValue;

        /**
         * Fields are stored unchecked; month, day and time ranges are whatever the caller passed.
         */
        @KeepForSdk
        public CalendarDateTime(int year, int month, int day, int hour, int minute, int second, boolean utc,
                String rawValue)
        {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
            this.utc = utc;
            this.rawValue = rawValue;
        }

        /** Gets the raw date string. */
        public String getRawValue()
        {
            return this.rawValue;
        }
    }

    /** Text lines container. */
    public static class TextLines
    {
        public final int type;
        public final String[] lines;

        /**
         * The array is kept by reference and returned as is by getLines, so it can be changed from
         * outside.
         */
        @KeepForSdk
        public TextLines(int type, @NonNull String[] lines)
        {
            this.type = type;
            this.lines = lines;
        }

        /**
         * Returns all the text lines.
         */
        public @NonNull
        String[] getLines()
        {
            return this.lines;
        }

        /**
         * Returns the text type.
         */
        public int getType()
        {
            return this.type;
        }
    }

    /** Geographic point object for barcode geo data. */
    public static class GeoPoint
    {
        public final double latitude;
        public final double longitude;

        @KeepForSdk
        public GeoPoint(double latitude, double longitude)
        {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Returns the latitude. */
        public double getLatitude()
        {
            return this.latitude;
        }

        /** Returns the longitude. */
        public double getLongitude()
        {
            return this.longitude;
        }
    }

    /**
     * SMS message object.
     */
    public static class Sms
    {
        public final String phoneNumber;
        public final String message;

        @KeepForSdk
        public Sms(String phoneNumber, String message)
        {
            this.phoneNumber = phoneNumber;
            this.message = message;
        }

        /** Returns the SMS message body. */
        public String getMessage()
        {
            return this.message;
        }

        /** Returns the SMS phone number. */
        public String getPhoneNumber()
        {
            return this.phoneNumber;
        }
    }

    /**
     * URL object.
     */
    public static class Url
    {
        public final String url;
        public final String title;

        @KeepForSdk
        public Url(String url, String title)
        {
            this.url = url;
            this.title = title;
        }

        /** Returns the title of the barcode URL. */
        public String getTitle()
        {
            return this.title;
        }

        /** Returns the barcode URL. */
        public String getUrl()
        {
            return this.url;
        }
    }

    /** Wifi information object.*/
    public static class Wifi
    {
        public final String ssid;
        public final String password;
        public final int encryptionType;

        @KeepForSdk
        public Wifi(String ssid, String password, int encryptionType)
        {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }

        /** Returns the encryption type of the Wi-Fi network.*/
        public int getEncryptionType()
        {
            return this.encryptionType;
        }

        /** Returns the password of the Wi-Fi network. */
        public String getPassword()
        {
            return this.password;
        }

        /** Returns the SSID of the Wi-Fi network. */
        public String getSsid()
        {
            return this.ssid;
        }
    }

    public final BarcodeSource barcode;
    public final Rect boundingBox;
    public final Point[] cornerPoints;

    /**
     * The source must not be null; a null matrix leaves the box and corners in the source's
     * coordinates.
     */
    @KeepForSdk
    public BarcodeResult(@NonNull BarcodeSource barcode, Matrix matrix)
    {
        // Fails fast on a null source so every delegating getter below can call it without checks.
        this.barcode = Preconditions.checkNotNull(barcode);
        // The rectangle returned by the source is transformed in place, so the source's own box
        // changes too when a matrix is given.
        Rect boundingBox = barcode.getBoundingBox();
        // A missing box or matrix skips the mapping; a null box stays null.
        if (boundingBox != null && matrix != null)
        {
            MatrixTransforms.transformRect(boundingBox, matrix);
        }

        // Stored after mapping, so the getter always returns the value computed once at
        // construction.
        this.boundingBox = boundingBox;
        // Like the box, the corner array is mapped in place and shared with the source.
        Point[] cornerPoints = barcode.getCornerPoints();
        if (cornerPoints != null && matrix != null)
        {
            // Each point is moved through the matrix; a null array is kept as null.
            MatrixTransforms.transformPoints(cornerPoints, matrix);
        }

        this.cornerPoints = cornerPoints;
    }

    /**
     * Bounding box of the detected barcode, mapped through the matrix if one was given.
     */
    public Rect getBoundingBox()
    {
        return boundingBox;
    }

    /**
     * Contact information.
     */
    public ContactInfo getContactInfo()
    {
        return barcode.getContactInfo();
    }

    /**
     * Calendar event.
     */
    public CalendarEvent getCalendarEvent()
    {
        return barcode.getCalendarEvent();
    }

    /**
     * Corner points of the detected barcode, mapped through the matrix if one was given.
     */
    public Point[] getCornerPoints()
    {
        return cornerPoints;
    }

    /**
     * Display string of the barcode content.
     */
    public String getDisplayValue()
    {
        return barcode.getDisplayValue();
    }

    /**
     * Driver's license data.
     */
    public DriverLicense getDriverLicense()
    {
        return barcode.getDriverLicense();
    }

    /**
     * An email message.
     */
    public Email getEmail()
    {
        return barcode.getEmail();
    }

    /**
     * The format of the detected barcode, or -1 when the value is 0 or above 4096.
     */
    public int getFormat()
    {
        // Values 1 through 4096 pass unchanged; 0, any negative value below that stays as is, and
        // anything over 4096 becomes -1. For example 5000 gives -1 and 0 gives -1, while -7 is
        // returned as -7.
        int val = barcode.getFormat();
        if (val <= 4096)
        {
            if (val == 0)
            {
                val = -1;
            }
        }
        else
        {
            val = -1;
        }

        return val;
    }

    /**
     * GPS coordinates.
     */
    public GeoPoint getGeoPoint()
    {
        return barcode.getGeoPoint();
    }

    /**
     * A phone number.
     */
    public Phone getPhone()
    {
        return barcode.getPhone();
    }

    /**
     * A copy of the raw bytes of the barcode, or null if there are none.
     */
    public byte[] getRawBytes()
    {
        // A copy is returned so callers cannot alter the source's bytes; a null array gives null
        // rather than an empty one.
        byte[] array = barcode.getRawBytes();

        if (array != null)
        {
            return Arrays.copyOf(array, array.length);
        }

        return null;
    }

    /**
     * Raw string of the barcode content.
     */
    public String getRawValue()
    {
        return barcode.getRawValue();
    }

    /**
     * An sms message.
     */
    public Sms getSms()
    {
        return barcode.getSms();
    }

    /**
     * A URL.
     */
    public Url getUrl()
    {
        return barcode.getUrl();
    }

    /**
     * The value type of the detected barcode.
     */
    public int getValueType()
    {
        return barcode.getValueType();
    }

    /**
     * A wifi bookmark.
     */
    public Wifi getWifi()
    {
        return barcode.getWifi();
    }
}
