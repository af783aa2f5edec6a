/*
 * Writes the insets for one type index into the platform builder, converting both the index and
 * the value to their platform forms.
 */
package unnamed;

public class FieldWriter extends InsetsBuilderBase {
    public FieldWriter(WindowInsetsBuilder windowInsetsBuilder) {
        super(windowInsetsBuilder);
    }

    public FieldWriter() {
    }

    @Override
    public void writeField(int i, InsetsValue insetsValue) {
        ApiHelper.setInsets(builder, InsetsTypes.toPlatformType(i), insetsValue.toPlatformInsets());
    }
}
