package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Header fields of an HTTP message, kept as a flat list of names and values.
 *
 * <p>Names are compared without regard to case.
 */
public final class Headers {
    public final List namesAndValues;

    public Headers(int mode) {
        switch(mode) {
            case 1:
                this.namesAndValues = new ArrayList();
                return;
            case 2:
                this.namesAndValues = new ArrayList(20);
                return;
            default:
                this.namesAndValues = null;
        }
    }

    //Add a header with the specified name and value.
    public final void add(String name, String value) {
        this.namesAndValues.add(name);
        this.namesAndValues.add(value.trim());
    }


    //Remove all headers with the specified name.
    public final void remove(String name) {
        for(int index = 0; index < this.namesAndValues.size(); index += 2) {
            if(name.equalsIgnoreCase((String)this.namesAndValues.get(index))) {
                this.namesAndValues.remove(index);
                this.namesAndValues.remove(index);
                index -= 2;
            }
        }
    }


    //Replace all headers with the specified name by a single one with the given value.
    public final void set(String name, String value) {
        Validator.checkName(name);
        Validator.checkValue(value, name);
        this.remove(name);
        this.add(name, value);
    }

}
