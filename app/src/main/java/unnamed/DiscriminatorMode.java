/*
 * Mirrors kotlinx's ClassDiscriminatorMode one to one, and each constant carries its kotlinx
 * counterpart, of the same name, in kotlinMode.
 */
package unnamed;

import kotlinx.serialization.json.ClassDiscriminatorMode;

/** Where the class discriminator is written (see kotlinx's ClassDiscriminatorMode). */
public enum DiscriminatorMode {
    NONE(ClassDiscriminatorMode.NONE),
    ALL_JSON_OBJECTS(ClassDiscriminatorMode.ALL_JSON_OBJECTS),
    POLYMORPHIC(ClassDiscriminatorMode.POLYMORPHIC);

    public final ClassDiscriminatorMode kotlinMode;

    DiscriminatorMode(ClassDiscriminatorMode kotlinMode) {
        this.kotlinMode = kotlinMode;
    }
}
