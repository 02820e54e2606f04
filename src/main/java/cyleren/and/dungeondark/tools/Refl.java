/*
 * Reads an int field by name through reflection, returning 0 when the field is absent or
 * inaccessible, after printing the stack trace.
 */
package cyleren.and.dungeondark.tools;

import java.lang.reflect.Field;

public class Refl {

    public static int GetObjectFieldByName(Object testobj,String name) {
        Field myField=null;
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones.
            myField = testobj.getClass().getDeclaredField(name);} catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        }

        int myValue=0;
        if (myField == null) return myValue;
        try {
            myValue = myField.getInt(testobj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return myValue;
    }
}
