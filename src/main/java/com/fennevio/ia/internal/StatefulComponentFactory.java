/*
 * Builds a StatefulComponent from five injected providers: two source providers, a filter, an edge
 * component and an icon component. Each provider is stored at construction and queried only inside
 * create, once per provider and in a fixed order, with the results passed positionally to the
 * StatefulComponent constructor. The two source providers share a type, so swapping them at
 * construction swaps which source the component sees as first and second.
 */
package com.fennevio.ia.internal;

public final class StatefulComponentFactory implements Factories.InstanceFactory<StatefulComponent> {

    private final InstanceProvider<SourceComponent> firstSourceProvider;

    private final InstanceProvider<SourceComponent> secondSourceProvider;

    private final InstanceProvider<FilterComponent> filterProvider;

    private final InstanceProvider<ScrollComponents.EdgeComponent> edgeProvider;

    private final InstanceProvider<TextComponents.IconComponent> iconProvider;

    public StatefulComponentFactory(InstanceProvider<SourceComponent> firstSourceProvider, InstanceProvider<SourceComponent> secondSourceProvider, InstanceProvider<FilterComponent> filterProvider, InstanceProvider<ScrollComponents.EdgeComponent> edgeProvider, InstanceProvider<TextComponents.IconComponent> iconProvider) {
        this.firstSourceProvider = firstSourceProvider;
        this.secondSourceProvider = secondSourceProvider;
        this.filterProvider = filterProvider;
        this.edgeProvider = edgeProvider;
        this.iconProvider = iconProvider;
    }

    @Override
    public final Object create() {
        SourceComponent firstSource = this.firstSourceProvider.provide();
        SourceComponent secondSource = this.secondSourceProvider.provide();
        FilterComponent filter = this.filterProvider.provide();
        ScrollComponents.EdgeComponent edge = this.edgeProvider.provide();
        TextComponents.IconComponent icon = this.iconProvider.provide();
        return new StatefulComponent(firstSource, secondSource, filter, edge, icon);
    }
}
