/*
 * Wraps one Material ChipGroup in a final public field, exposed under the ChipGroupProvider type.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHolder implements ChipGroupProvider
{
    public final ChipGroup chipGroup;
    
    public ChipGroupHolder(final ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }
}
