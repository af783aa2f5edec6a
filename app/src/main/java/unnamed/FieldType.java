/*
 * Names the kinds of field value, each paired with the default it starts from; ENUM and MESSAGE
 * have null defaults.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;

import java.io.Serializable;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(0.0f),
    DOUBLE(0.0d),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);
    
    public final Object defaultValue;

    private FieldType(Serializable obj) {
        this.defaultValue = obj;
    }
}
