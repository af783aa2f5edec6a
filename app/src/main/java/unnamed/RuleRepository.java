package unnamed;

import java.util.Map;

/** The address normalisation rules bundled with the app, by language. */
public interface RuleRepository {
    Map<String, AddressInfo> getAllRules();
}
