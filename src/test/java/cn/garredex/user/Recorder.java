package cn.garredex.user;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A presenter for any callback interface that records each call with its arguments, in order. */
public final class Recorder {
    public final List<String> names = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    public <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, a);
            }
            names.add(method.getName());
            args.add(a == null ? new Object[0] : a);
            return null;
        }));
    }

    public boolean called(String name) {
        return names.contains(name);
    }

    /** The index-th argument of the first call of that name. */
    @SuppressWarnings("unchecked")
    public <T> T arg(String name, int index) {
        return (T) args.get(names.indexOf(name))[index];
    }
}
