/*
 * Immutable wrapper that holds a single ConfigValue in a final field.
 */
package unnamed;

public final class CarrierHolder {
   public final ConfigValue value;

   public CarrierHolder(ConfigValue value) {
      this.value = value;
   }
}
