// Stand-in for the host type net.minecraft.world.level.Level (Minecraft 1.21 / NeoForge): a world holding entities and blocks; entities move each tick.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class Level {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private DamageSources damageSources;
    protected long gameTime;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public RegistryAccess registryAccess() { return registryAccess; }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess);
        return damageSources;
    }

    @Nullable
    public MinecraftServer getServer() { return null; }

    // ---- entities

    public boolean addFreshEntity(Entity entity) {
        // Returns true even for an entity already listed, which is then not added again, where
        // Minecraft's server level returns false for a duplicate UUID and also posts a join event.
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    /** Ticks every entity (moving it by its motion) and drops the removed ones. */
    public void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    public List<Entity> getAllEntities() { return new ArrayList<>(entities); }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity entity : entities) if (entity.getId() == id) return entity;
        return null;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) {
        return getEntities(except, box, e -> true);
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && filter.test(entity)) found.add(entity);
        }
        return found;
    }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) if (entity instanceof Player player) players.add(player);
        return players;
    }

    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        for (Player player : players()) if (player.getUUID().equals(uuid)) return player;
        return null;
    }

    // ---- blocks

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored and true comes back even when nothing changes, where Minecraft
        // returns false for an unchanged state and uses the flags to pick neighbour updates and
        // client sync.
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always writes air, where Minecraft puts in the block of the fluid at that spot, so water
        // stays.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        // dropBlock has no effect here and nothing drops, where Minecraft drops the block's loot
        // when it is true and plays the break effects.
        if (getBlockState(pos).isAir()) return false;
        return removeBlock(pos, false);
    }

    public Map<BlockPos, BlockState> getBlocks() { return blocks; }

    // ---- sounds

    /** On the server the sound goes to the players around; the host prints it. */
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Prints instead of sending sound packets to nearby players, and the client side plays
        // nothing.
        if (!isClientSide) {
            System.out.println("[sound] " + sound.getLocation() + " at " + String.format("%.2f %.2f %.2f", x, y, z));
        }
    }

    // ---- ray tests

    /** What the entity faces within reach, from its eyes along its look: the nearer of a block and a pickable entity, or a miss. */
    public HitResult pick(Entity entity, double reach) {
        Vec3 from = entity.getEyePosition();
        return pick(from, from.add(entity.getLookAngle().scale(reach)), entity);
    }

    public HitResult pick(Vec3 from, Vec3 to, @Nullable Entity except) {
        BlockHitResult block = clipBlocks(from, to);
        Vec3 end = block.getType() == HitResult.Type.MISS ? to : block.getLocation();
        EntityHitResult best = null;
        double bestDistance = from.distanceToSqr(end);
        for (Entity entity : getEntities(except, new AABB(from, end).inflate(1.0D))) {
            if (!entity.isPickable()) continue;
            Optional<Vec3> hit = entity.getBoundingBox().clip(from, end);
            if (hit.isPresent() && from.distanceToSqr(hit.get()) <= bestDistance) {
                bestDistance = from.distanceToSqr(hit.get());
                best = new EntityHitResult(entity, hit.get());
            }
        }
        return best != null ? best : block;
    }

    /** The first non-air block the segment enters, with the face it enters by. */
    public BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        Vec3 delta = to.subtract(from);
        BlockPos previous = BlockPos.containing(from);
        if (!getBlockState(previous).isAir()) return new BlockHitResult(from, Direction.UP, previous, true);
        // Samples the segment every 0.02 blocks and treats any non-air block as a full cube, where
        // Minecraft visits each block the ray crosses and tests its shape.
        int steps = Math.max(1, (int) Math.ceil(delta.length() / 0.02D));
        for (int i = 1; i <= steps; i++) {
            Vec3 point = from.add(delta.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(point);
            if (pos.equals(previous)) continue;
            if (!getBlockState(pos).isAir()) {
                Vec3 hit = new AABB(pos).clip(from, to).orElse(point);
                return new BlockHitResult(hit, faceAt(pos, hit), pos, false);
            }
            previous = pos;
        }
        return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to));
    }

    private static Direction faceAt(BlockPos pos, Vec3 hit) {
        double e = 1.0E-6D;
        if (Math.abs(hit.x - pos.getX()) < e) return Direction.WEST;
        if (Math.abs(hit.x - pos.getX() - 1) < e) return Direction.EAST;
        if (Math.abs(hit.y - pos.getY()) < e) return Direction.DOWN;
        if (Math.abs(hit.y - pos.getY() - 1) < e) return Direction.UP;
        if (Math.abs(hit.z - pos.getZ()) < e) return Direction.NORTH;
        return Direction.SOUTH;
    }
}
