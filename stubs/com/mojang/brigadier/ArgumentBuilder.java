// Stand-in for Brigadier's builders and nodes: a literal, or with a type an argument of one word.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    final String name;
    final StringArgumentType type;
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    ToIntFunction<CommandContext<S>> command;
    Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Children with the same name stay separate here and the first match wins, while Brigadier
     * merges them into one node.
     */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }
}
