package app.session;

public class IoMainSingleTransformer implements i.b.a.b.l_2 {

    @Override
    public i.b.a.b.k_2 a(i.b.a.b.g_2 upstream) {
        // Same two values, in the same order, as IoMainObservableTransformer uses.
        return upstream.m(i.b.a.h.a.b).i(i.b.a.a.a.a.b());
    }
}
