package unnamed;

import java.lang.reflect.Type;

/** Writes a lambda as its function type, as Kotlin does for lambdas without a completion. */
public final class LambdaFormatter {
    private static final String FUNCTIONS_PACKAGE = "kotlin.jvm.functions.";

    private LambdaFormatter() {
    }

    /** "Function2<java.lang.Object, ...>" for a lambda implementing kotlin's Function2. */
    public static String format(Object lambda) {
        Type[] interfaces = lambda.getClass().getGenericInterfaces();
        if (interfaces.length == 0) {
            return lambda.getClass().getName();
        }
        String type = interfaces[0].toString();
        if (type.startsWith("interface ")) {
            type = type.substring("interface ".length());
        }
        return type.startsWith(FUNCTIONS_PACKAGE) ? type.substring(FUNCTIONS_PACKAGE.length()) : type;
    }
}
