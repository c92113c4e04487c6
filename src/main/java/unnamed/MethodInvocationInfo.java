/*
 * Copies every builder field once at construction. Each value is copied by reference, so the
 * parameters array is the same array the builder holds, and later writes to its elements show
 * here.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Immutable description of a single API method, built from a {@link MethodInvocationBuilder}.
 */
public final class MethodInvocationInfo {

    public final Method method;
    public final ReturnTypeInfo returnType;
    public final String name;
    public final String path;
    public final HttpMethodSpec httpMethod;
    public final BodySpec body;
    public final boolean isMultipart;
    public final boolean isFormEncoded;
    public final boolean isStreaming;
    public final ParameterSpec[] parameters;
    public final boolean isSuspend;

    public MethodInvocationInfo(MethodInvocationBuilder builder) {
        method = builder.method;
        // The factory's returnType is cast to ReturnTypeInfo; any other type there makes this
        // constructor throw ClassCastException.
        returnType = (ReturnTypeInfo) builder.factory.returnType;
        name = builder.name;
        path = builder.path;
        httpMethod = builder.httpMethod;
        body = builder.body;
        isMultipart = builder.isMultipart;
        isFormEncoded = builder.isFormEncoded;
        isStreaming = builder.isStreaming;
        parameters = builder.parameters;
        isSuspend = builder.isSuspend;
    }
}
