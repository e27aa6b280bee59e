// Stand-in for the game that runs the mod: the part of Forge's loader that constructs the mod,
// registers its event subscribers and fires the loading events, then an integrated single-player
// game (a server and its client in one JVM) it can play in. Its main is the README's example.
package net.minecraftforge.fml.host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.hm.efn.EFNMod;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

import reascer.wom.main.WeaponsOfMinecraft;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.client.events.engine.RenderEngine;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.main.EpicFightMod;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillManager;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public final class Host {
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> CREATIVE_TABS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> WEAPON_PRESETS = new LinkedHashMap<>();
    private static final RenderEngine RENDER_ENGINE = new RenderEngine();
    private static String modId;
    private static Minecraft client;

    public final MinecraftServer server;
    public final ServerLevel level;
    public final ClientLevel clientLevel;
    public final BattleModeGui gui;
    public ServerPlayer serverPlayer;
    public LocalPlayer player;

    /** Loads the mods (once per JVM, like the game) and opens a new world. */
    public Host() {
        load();
        server = new MinecraftServer();
        level = server.m_129783_();
        clientLevel = new ClientLevel(Level.f_46428_);
        client.f_91073_ = clientLevel;
        client.f_91074_ = null;
        client.singleplayerServer = server;
        gui = new BattleModeGui(client);
    }

    // ---- loading -------------------------------------------------------------------------

    /** Loads Epic Fight, WOM and EFN (stand-ins), then the mod found on the class path, then fires the loading events. */
    public static synchronized String load() {
        if (modId != null) {
            return modId;
        }
        // The side is fixed to the physical client, so subscribers marked only for the dedicated
        // server are never registered here and client-only code always runs.
        FMLEnvironment.dist = Dist.CLIENT;
        for (String id : List.of("minecraft", "forge")) {
            ModList.get().add(id);
        }
        // The registries exist before any mod: the game's, then Epic Fight's data keys.
        ForgeRegistries.ITEMS.getRegistryName();
        SkillDataKey.REGISTRY.getRegistryName();
        new EpicFightMod(modBus(EpicFightMod.MODID));
        new WeaponsOfMinecraft(modBus(WeaponsOfMinecraft.MODID));
        new EFNMod(modBus(EFNMod.MODID));
        String id = loadMod();

        client = new Minecraft(854, 480, 2.0);
        Minecraft.setInstance(client);

        for (IForgeRegistry<?> registry : RegistryManager.all()) {
            post(new RegisterEvent(registry));
        }
        AnimationManager.AnimationRegistryEvent animations = new AnimationManager.AnimationRegistryEvent();
        post(animations);
        AnimationManager.registerAnimations(animations);
        post(new SkillBuildEvent());
        post(new WeaponCapabilityPresetRegistryEvent(WEAPON_PRESETS));
        EpicFightCapabilities.loadItemCapabilities(WEAPON_PRESETS);
        // Each tab's contents are built once, at load, and kept for the life of the JVM, while the
        // game builds them again whenever it rebuilds its tabs.
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.all()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            post(event);
            CREATIVE_TABS.put(tab, event.getEntries());
        }
        post(new RegisterParticleProvidersEvent(client.particleEngine));
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        post(renderers);
        renderers.getRenderers().forEach((type, provider) -> client.m_91290_().register(type, provider.m_174009_(new EntityRendererProvider.Context())));
        PatchedRenderersEvent.RegisterItemRenderer itemRenderers = new PatchedRenderersEvent.RegisterItemRenderer();
        post(itemRenderers);
        RENDER_ENGINE.registerItemRenderers(itemRenderers.getItemRenderers());
        modId = id;
        return id;
    }

    private static IEventBus modBus(String id) {
        ModList.get().add(id);
        return MOD_BUSES.computeIfAbsent(id, key -> new EventBus());
    }

    /** Posts a loading event on every mod's bus, the stand-in mods first. */
    private static void post(Event event) {
        for (IEventBus bus : MOD_BUSES.values()) {
            bus.post(event);
        }
    }

    /**
     * Finds the mod by its META-INF/mods.toml, constructs its @Mod class with a loading context, and
     * registers each @Mod.EventBusSubscriber class on the bus it names (client ones only on the client).
     */
    private static String loadMod() {
        ClassLoader loader = Host.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No mod on the class path: META-INF/mods.toml is missing");
        }
        String id;
        try (InputStream in = toml.openStream()) {
            // Only the first modId in the file is read, while Forge loads every mod that a
            // mods.toml lists.
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!matcher.find()) {
                throw new IllegalStateException("mods.toml names no modId");
            }
            id = matcher.group(1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        // Every class file beside the mods.toml is a candidate, found by listing files rather than
        // from Forge's scan of the mod's annotations.
        for (String name : classNames(toml)) {
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        IEventBus bus = modBus(id);
        for (Class<?> cls : classes) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(id)) {
                try {
                    // Only a constructor taking the loading context is looked up, so a mod class
                    // with just a no-argument constructor fails here with an
                    // IllegalStateException, although Forge accepts one.
                    cls.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(bus));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Can't construct mod " + id, e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        for (Class<?> cls : classes) {
            Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // The annotation's modid is not checked, while Forge registers a subscriber only for
            // the mod it names, so any annotated class found here is registered.
            if (subscriber == null || !List.of(subscriber.value()).contains(FMLEnvironment.dist)) {
                continue;
            }
            try {
                Class.forName(cls.getName(), true, loader);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(cls);
        }
        return id;
    }

    /** Every class in the folder or jar the mods.toml lies in. */
    private static List<String> classNames(URL toml) {
        List<String> names = new ArrayList<>();
        try {
            if ("jar".equals(toml.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        String entry = entries.nextElement().getName();
                        if (entry.endsWith(".class")) names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                    }
                }
            } else {
                Path root = new File(toml.toURI()).toPath().getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(file -> file.toString().endsWith(".class")).forEach(file -> {
                        String relative = root.relativize(file).toString();
                        names.add(relative.substring(0, relative.length() - 6).replace(File.separatorChar, '.'));
                    });
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Can't list the mod's classes", e);
        }
        names.sort(null);
        return names;
    }

    public static String modId() {
        return load();
    }

    public static Map<ResourceKey<CreativeModeTab>, List<ItemStack>> creativeTabs() {
        return CREATIVE_TABS;
    }

    public static Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> weaponPresets() {
        return WEAPON_PRESETS;
    }

    // ---- the world -------------------------------------------------------------------------

    /** Puts the player into the world: the server's copy and the client's, which share id and UUID. */
    public ServerPlayer spawnPlayer(String name, Vec3 pos) {
        serverPlayer = new ServerPlayer(server, level, name);
        serverPlayer.m_146884_(pos);
        level.m_7967_(serverPlayer);
        player = new LocalPlayer(clientLevel, name, client.f_91066_);
        player.m_20084_(serverPlayer.m_20148_());
        player.m_20234_(serverPlayer.m_19879_());
        player.m_146884_(pos);
        clientLevel.m_7967_(player);
        client.f_91074_ = player;
        return serverPlayer;
    }

    /** Adds an entity of that type to the server world. */
    public <T extends Entity> T spawn(EntityType<T> type, Vec3 pos) {
        T entity = type.m_20615_(level);
        entity.m_146884_(pos);
        level.m_7967_(entity);
        return entity;
    }

    /** Puts a stack into the player's hand on the server; the client sees it on the next tick. */
    public void give(InteractionHand hand, ItemStack stack) {
        serverPlayer.m_21008_(hand, stack);
        syncToClient();
    }

    /** Turns the player (moved by its client). */
    public void look(float yRot, float xRot) {
        player.m_146922_(yRot);
        player.m_146926_(xRot);
        player.f_20883_ = yRot;
        syncToServer();
    }

    public void teleport(Vec3 pos) {
        player.m_146884_(pos);
        syncToServer();
    }

    public ServerPlayerPatch serverPatch() {
        return EpicFightCapabilities.getEntityPatch(serverPlayer, ServerPlayerPatch.class);
    }

    public LocalPlayerPatch clientPatch() {
        return EpicFightCapabilities.getEntityPatch(player, LocalPlayerPatch.class);
    }

    /** Puts a skill into the first slot of its category, on both sides, as learning it does. */
    public void learn(Skill skill) {
        for (SkillSlot slot : SkillSlot.ENUM_MANAGER.universalValues()) {
            if (slot.category() == skill.getCategory()) {
                serverPatch().getSkill(slot).setSkill(skill);
                clientPatch().getSkill(slot).setSkill(skill);
                return;
            }
        }
        throw new IllegalArgumentException("No slot for " + skill);
    }

    /** The client presses the key of the slot's skill: the request goes to the server. */
    public void pressSkill(SkillSlot slot) {
        clientPatch().getSkill(slot).sendExecuteRequest();
    }

    /** The player starts using the item in that hand, as the server hears of it. */
    public void useItem(InteractionHand hand) {
        serverPlayer.m_6672_(hand);
    }

    /** One game tick: the server's, then the client's, each told what the other did. */
    public void tick() {
        // Server and client tick in lockstep on the caller's thread, each once per call, while the
        // game runs its integrated server on a thread of its own.
        server.tick();
        syncToClient();
        if (player != null && !player.m_213877_()) {
            player.m_8119_();
        }
        client.particleEngine.tick();
        syncToServer();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** The client's blocks and copies of the server's entities follow them; the player's hands follow its server copy. */
    public void syncToClient() {
        clientLevel.copyBlocks(level);
        Set<Integer> alive = new HashSet<>();
        // Entities reach the client by direct copying on each call, not through spawn and update
        // packets; players are skipped in this loop and the local one is handled at the end.
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof Player) {
                continue;
            }
            alive.add(entity.m_19879_());
            Entity copy = clientLevel.m_6815_(entity.m_19879_());
            if (copy == null) {
                copy = entity.m_6095_().m_20615_(clientLevel);
                if (copy == null) continue;
                copy.m_20084_(entity.m_20148_());
                clientLevel.m_104627_(entity.m_19879_(), copy);
            }
            copy.m_146884_(entity.m_20182_());
            copy.m_20256_(entity.m_20184_());
            copy.m_146922_(entity.m_146908_());
            copy.m_146926_(entity.m_146909_());
            if (copy instanceof LivingEntity living && entity instanceof LivingEntity source) {
                living.f_20883_ = source.f_20883_;
                living.m_21153_(source.m_21223_());
            }
        }
        for (Entity copy : clientLevel.getAllEntities()) {
            if (!(copy instanceof Player) && !alive.contains(copy.m_19879_())) {
                clientLevel.m_171642_(copy.m_19879_());
            }
        }
        if (player != null && serverPlayer != null) {
            for (int slot = 0; slot < serverPlayer.m_150109_().items.size(); slot++) {
                player.m_150109_().items.set(slot, serverPlayer.m_150109_().items.get(slot));
            }
            player.m_150109_().offhand.set(0, serverPlayer.m_150109_().offhand.get(0));
            player.m_150109_().selected = serverPlayer.m_150109_().selected;
            player.m_21153_(serverPlayer.m_21223_());
        }
    }

    /** The server's copy of the player follows where its client moved and looked, its sprinting and its footing. */
    public void syncToServer() {
        if (player != null && serverPlayer != null) {
            // The server takes the client's state as it is, without the checks the real server
            // applies to a player's movement.
            serverPlayer.m_146884_(player.m_20182_());
            serverPlayer.m_6858_(player.m_20142_());
            serverPlayer.m_6853_(player.m_20096_());
            serverPlayer.m_146922_(player.m_146908_());
            serverPlayer.m_146926_(player.m_146909_());
            serverPlayer.f_20883_ = player.f_20883_;
        }
    }

    /** Draws the battle GUI of the local player; the GuiGraphics records what was drawn. */
    public GuiGraphics renderGui() {
        GuiGraphics graphics = new GuiGraphics();
        gui.renderGui(clientPatch(), graphics, 1.0F);
        return graphics;
    }

    /** Draws the local player's main-hand item through its patched renderer. */
    public void renderHeldItem() {
        RENDER_ENGINE.renderHeldItem(clientPatch(), InteractionHand.MAIN_HAND, new MultiBufferSource() {
        }, new PoseStack(), 0xF000F0, 1.0F);
    }

    // ---- the example -----------------------------------------------------------------------

    /**
     * Loads the mod, prints what it registered, puts a player holding the item (first argument,
     * default ft:fire_tachi) who knows the skill (second argument, default ft:fire_slash) into the
     * world, runs a few ticks and prints the player's skills and the data of each.
     */
    public static void main(String[] args) {
        String id = load();
        System.out.println("Loaded mod " + id + " (with " + String.join(", ", List.of("epicfight", "wom", "efn")) + " stand-ins)");
        printNames("Items", BuiltInRegistries.f_257033_.keySet(), id);
        printNames("Entity types", BuiltInRegistries.f_256780_.keySet(), id);
        printNames("Particle types", BuiltInRegistries.f_257034_.keySet(), id);
        printNames("Skill data keys", SkillDataKey.REGISTRY.getKeys(), id);
        List<ResourceLocation> skills = new ArrayList<>();
        SkillManager.getSkills().forEach(skill -> skills.add(skill.getRegistryName()));
        printNames("Skills", skills, id);
        List<ResourceLocation> animations = new ArrayList<>();
        AnimationManager.all().forEach(animation -> animations.add(animation.registryName()));
        printNames("Animations", animations, id);
        printNames("Weapon presets", WEAPON_PRESETS.keySet(), id);
        CREATIVE_TABS.forEach((tab, items) -> {
            if (!items.isEmpty()) System.out.println("Creative tab " + tab.location() + ": " + items);
        });
        List<String> rules = new ArrayList<>();
        GameRules.m_46164_(new GameRules.GameRuleTypeVisitor() {
            @Override
            public <T extends GameRules.Value<T>> void visit(GameRules.Key<T> key, GameRules.Type<T> type) {
                rules.add(key.m_46328_() + " = " + type.m_46352_());
            }
        });
        System.out.println("Game rules: " + rules);

        Host host = new Host();
        host.spawnPlayer("Dev", new Vec3(0.0, 0.0, 0.0));
        Item item = BuiltInRegistries.f_257033_.get(new ResourceLocation(args.length > 0 ? args[0] : id + ":fire_tachi"));
        Skill learned = SkillManager.getSkill(new ResourceLocation(args.length > 1 ? args[1] : id + ":fire_slash"));
        host.give(InteractionHand.MAIN_HAND, new ItemStack(item));
        if (learned != null) {
            host.learn(learned);
        }
        host.tick(5);
        System.out.println("After 5 ticks, " + host.serverPlayer.getName() + " holds " + host.serverPlayer.m_21205_() + " and has:");
        for (SkillContainer container : host.serverPatch().getSkillContainers()) {
            if (!container.hasSkill()) continue;
            StringBuilder data = new StringBuilder();
            for (SkillDataKey<?> key : container.getDataManager().keys()) {
                data.append(data.length() == 0 ? " " : ", ").append(SkillDataKey.REGISTRY.getKey(key).getPath()).append('=').append(container.getDataManager().getDataValue(key));
            }
            System.out.println("  " + container.getSlot() + ": " + container.getSkill() + data);
        }
    }

    private static void printNames(String title, Iterable<ResourceLocation> names, String namespace) {
        List<String> own = new ArrayList<>();
        for (ResourceLocation name : names) {
            if (name.getNamespace().equals(namespace)) own.add(name.getPath());
        }
        System.out.println(title + " (" + own.size() + "): " + String.join(", ", own));
    }
}
