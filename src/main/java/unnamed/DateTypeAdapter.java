/*
 * Converts java.util.Date values to and from JSON strings. The constructor fills a list of formats
 * in priority order: the US medium date-time format, then the default locale's one when that
 * locale differs, then an explicit US pattern when JavaVersionInfo.majorVersion is 9 or more. read
 * tries each format in turn and falls back to DateParser, while write formats with the first entry
 * only. Both lock the shared list, since DateFormat instances keep mutable parse and format state.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class DateTypeAdapter extends JsonValueAdapter {
    public static final AdapterFactory dateFactory = new AdapterFactory(1);
    public final ArrayList formats = new ArrayList();

    public DateTypeAdapter() {
        Locale locale = Locale.US;
        // 2 is DateFormat.MEDIUM for both date and time style; this entry sits at index 0, the one
        // write uses.
        formats.add(DateFormat.getDateTimeInstance(2, 2, locale));
        if (!Locale.getDefault().equals(locale)) {
            formats.add(DateFormat.getDateTimeInstance(2, 2));
        }
        if (JavaVersionInfo.majorVersion >= 9) {
            formats.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", locale));
        }
    }

    @Override
    public final Object read(JsonTokenReader in) {
        Date date;
        // token 9 is a JSON null
        if (in.peekToken() == 9) {
            in.readNull();
            return null;
        }
        String s = in.readString();
        // The lock is held across the whole loop; a ParseException just moves on to the next
        // format, so the first format that parses the text wins.
        synchronized (this.formats) {
            Iterator it = this.formats.iterator();
            while (it.hasNext()) {
                try {
                    return ((DateFormat) it.next()).parse(s);
                } catch (ParseException e) {
                }
            }
        }
        // none of the configured formats matched, try the fallback parser
        try {
            date = DateParser.parse(s, new ParsePosition(0));
        } catch (ParseException e2) {
            // Only a fallback failure is reported, with the text and the reader's path, wrapping
            // DateParser's ParseException.
            throw new JsonSyntaxException(TextUtil.builderOf("Failed parsing '", s, "' as Date; at path ").append(in.getPath(true)).toString(), e2);
        }
        return date;
    }

    @Override
    public final void write(JsonTokenWriter out, Object value) {
        Date date = (Date) value;
        if (date == null) {
            out.writeNull();
            return;
        }
        // The first format is fetched outside the lock; only the format call itself is
        // synchronized.
        DateFormat dateFormat = (DateFormat) this.formats.get(0);
        String formatted;
        synchronized (this.formats) {
            formatted = dateFormat.format(date);
        }
        out.writeString(formatted);
    }
}
