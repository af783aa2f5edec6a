#!/usr/bin/env python3
"""Writes the data folder that stubs/server/stubserver/StubServer.java serves (stubs/server/data).

The servers the app talks to cannot be had here, so this script makes small but real stand-ins,
in the formats the app's own parsing code reads:

  data/catalogue.json                  the city catalogue (CatalogueParser, CityEntryDocument[Serializer])
  data/<city>/manifest.json            the city's dataset manifest, format 2 (ManifestDto, CacheLocator)
  data/<city>/addresses.sqlite         address index (AddressIndex.kt, CacheLocator.inspect)
  data/<city>/tiles.mbtiles            map tiles, MBTiles (CacheLocator.inspect: table "tiles")
  data/<city>/<tile>.rd5               routing segment stand-in (CacheLocator.inspect: non-empty)
  data/<city>/gbfs/*.json              GBFS 2.3 discovery and feeds (StationAvailabilityRepository,
                                       VehicleTypeMapper, Stations.kt)
  data/gbfs/gbfs.json                  the discovery at the path of R.string.station_feed_url

"{base}" in the .json files is replaced by the server with its own address. The sha256 and size
of every dataset file are computed here and written into the manifests, so rerun the script after
any change: python3 stubs/server/make_data.py   (from the repository root, or from anywhere)

Address text is normalised exactly like unnamed.AddressInfo.tokens does, with the rules of
app/src/main/assets/address-normalization/<normalizationLanguage>.json.
"""

import hashlib
import json
import math
import os
import re
import sqlite3
import struct
import unicodedata
import zlib

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data")
RULES_DIR = os.path.normpath(os.path.join(HERE, "..", "..", "app", "src", "main", "assets", "address-normalization"))

# 2025-06-02T08:00:00Z: the feeds' "now" (last_updated); stations report shortly before it.
NOW = 1748851200
RELEASE = "2025-06-01"
FORMAT_VERSION = 2          # CacheLocator.SUPPORTED_FORMAT_VERSION, UnsupportedVersion
DELTA_SCALE = 100000        # house_number deltas are 1e-5 degree units
NORMALIZATION_LANGUAGE = "fr"

# --------------------------------------------------------------------------------------------
# Normalisation, as unnamed.AddressInfo / RulesDocument.toRules
# --------------------------------------------------------------------------------------------


def plain_tokens(text):
    """lowercase, NFD, drop \\p{Mn}, split on [^\\p{L}\\p{Nd}]+ (AddressInfo.tokens without rules)."""
    decomposed = unicodedata.normalize("NFD", text.lower())
    out, word = [], []
    for ch in decomposed:
        cat = unicodedata.category(ch)
        if cat == "Mn":
            continue
        if cat.startswith("L") or cat == "Nd":
            word.append(ch)
        else:
            if word:
                out.append("".join(word))
            word = []
    if word:
        out.append("".join(word))
    return out


def load_rules(language):
    with open(os.path.join(RULES_DIR, language + ".json"), encoding="utf-8") as f:
        doc = json.load(f)
    replacements = {}
    for key, value in doc.get("replacements", {}).items():
        words = plain_tokens(key)
        if len(words) != 1:
            raise ValueError("replacement key %r is not one word" % key)
        replacements[words[0]] = " ".join(plain_tokens(value))
    return replacements


RULES = load_rules(NORMALIZATION_LANGUAGE)


def normalize(text):
    if text is None:
        return None
    return " ".join(RULES.get(w, w) for w in plain_tokens(text))


STREET_TYPES = {
    "allee", "avenue", "boulevard", "chemin", "cours", "esplanade", "faubourg", "impasse",
    "montee", "passage", "place", "promenade", "quai", "route", "rue", "square",
}


def split_type(display_name):
    """(normalized_type, normalized_name): the leading street type word, if any, and the rest."""
    words = normalize(display_name).split(" ")
    if len(words) > 1 and words[0] in STREET_TYPES:
        return words[0], " ".join(words[1:])
    return None, " ".join(words)


# --------------------------------------------------------------------------------------------
# Cities
# --------------------------------------------------------------------------------------------
# Streets: (display name, city, former city, postcode, lat, lon, bearing of the street in degrees,
# highest house number, kind); kind 1 is a landmark (AddressIndex: "Only kind 1 is a landmark").

LYON_STREETS = [
    ("Rue de la République", "Lyon", None, "69002", 45.76220, 4.83600, 10, 90, 0),
    ("Rue Victor Hugo", "Lyon", None, "69002", 45.75430, 4.82900, 185, 52, 0),
    ("Place Bellecour", "Lyon", None, "69002", 45.75780, 4.83200, 90, 36, 0),
    ("Rue Mercière", "Lyon", None, "69002", 45.76120, 4.83230, 2, 80, 0),
    ("Quai Saint-Antoine", "Lyon", None, "69002", 45.76280, 4.83030, 5, 40, 0),
    ("Rue du Président Édouard Herriot", "Lyon", None, "69001", 45.76500, 4.83470, 10, 100, 0),
    ("Place des Terreaux", "Lyon", None, "69001", 45.76740, 4.83380, 90, 20, 0),
    ("Rue d'Algérie", "Lyon", None, "69001", 45.76650, 4.83200, 90, 30, 0),
    ("Montée de la Grande Côte", "Lyon", None, "69001", 45.77120, 4.83320, 0, 90, 0),
    ("Boulevard de la Croix-Rousse", "Lyon", None, "69004", 45.77450, 4.83000, 90, 150, 0),
    ("Grande Rue de la Croix-Rousse", "Lyon", None, "69004", 45.77700, 4.83130, 0, 130, 0),
    ("Rue Saint-Jean", "Lyon", None, "69005", 45.76180, 4.82730, 0, 80, 0),
    ("Avenue Adolphe Max", "Lyon", None, "69005", 45.75950, 4.82700, 90, 12, 0),
    ("Cours Lafayette", "Lyon", None, "69003", 45.76360, 4.85300, 90, 200, 0),
    ("Rue Garibaldi", "Lyon", None, "69003", 45.76000, 4.85220, 0, 300, 0),
    ("Boulevard Vivier-Merle", "Lyon", None, "69003", 45.76050, 4.86000, 0, 130, 0),
    ("Rue Paul Bert", "Lyon", None, "69003", 45.75800, 4.85700, 90, 250, 0),
    ("Avenue Maréchal de Saxe", "Lyon", None, "69003", 45.75950, 4.84420, 0, 300, 0),
    ("Cours Gambetta", "Lyon", None, "69007", 45.75400, 4.85000, 90, 100, 0),
    ("Avenue Jean Jaurès", "Lyon", None, "69007", 45.74800, 4.84200, 0, 300, 0),
    ("Rue de Marseille", "Lyon", None, "69007", 45.75100, 4.84000, 0, 120, 0),
    ("Avenue Berthelot", "Lyon", None, "69007", 45.74620, 4.84300, 90, 200, 0),
    ("Boulevard des Belges", "Lyon", None, "69006", 45.77120, 4.85400, 0, 100, 0),
    ("Cours Vitton", "Lyon", None, "69006", 45.77000, 4.85650, 90, 120, 0),
    ("Rue Duguesclin", "Lyon", None, "69006", 45.76400, 4.84820, 0, 300, 0),
    ("Cours Charlemagne", "Lyon", None, "69002", 45.74250, 4.81900, 190, 130, 0),
    ("Quai Rambaud", "Lyon", None, "69002", 45.74200, 4.81580, 190, 50, 0),
    ("Cours Émile Zola", "Villeurbanne", None, "69100", 45.77000, 4.88000, 90, 400, 0),
    ("Avenue Henri Barbusse", "Villeurbanne", None, "69100", 45.76900, 4.87950, 0, 40, 0),
    ("Rue Anatole France", "Villeurbanne", None, "69100", 45.76550, 4.87900, 0, 150, 0),
    ("Gare de Lyon-Part-Dieu", "Lyon", None, "69003", 45.76060, 4.85940, 0, 0, 1),
    ("Gare de Lyon-Perrache", "Lyon", None, "69002", 45.74860, 4.82620, 0, 0, 1),
    ("Hôtel de Ville de Lyon", "Lyon", None, "69001", 45.76740, 4.83590, 0, 0, 1),
    ("Parc de la Tête d'Or", "Lyon", None, "69006", 45.77740, 4.85530, 0, 0, 1),
    ("Basilique Notre-Dame de Fourvière", "Lyon", None, "69005", 45.76230, 4.82280, 0, 0, 1),
    ("Musée des Confluences", "Lyon", None, "69002", 45.73260, 4.81810, 0, 0, 1),
]

NANTES_STREETS = [
    ("Place Royale", "Nantes", None, "44000", 47.21350, -1.55900, 0, 12, 0),
    ("Cours des 50 Otages", "Nantes", None, "44000", 47.21650, -1.55650, 0, 60, 0),
    ("Rue Crébillon", "Nantes", None, "44000", 47.21360, -1.56170, 100, 30, 0),
    ("Place du Commerce", "Nantes", None, "44000", 47.21270, -1.55780, 90, 20, 0),
    ("Place Graslin", "Nantes", None, "44000", 47.21330, -1.56370, 0, 10, 0),
    ("Rue du Calvaire", "Nantes", None, "44000", 47.21530, -1.56250, 70, 40, 0),
    ("Quai de la Fosse", "Nantes", None, "44000", 47.20870, -1.57200, 100, 100, 0),
    ("Rue de Strasbourg", "Nantes", None, "44000", 47.21700, -1.55150, 0, 60, 0),
    ("Cours Saint-Pierre", "Nantes", None, "44000", 47.21800, -1.54950, 10, 10, 0),
    ("Rue Mercœur", "Nantes", None, "44000", 47.21900, -1.55850, 90, 30, 0),
    ("Boulevard Guist'hau", "Nantes", None, "44000", 47.21680, -1.56800, 0, 40, 0),
    ("Rue Paul Bellamy", "Nantes", None, "44000", 47.22300, -1.55900, 0, 80, 0),
    ("Rue de Rennes", "Nantes", None, "44000", 47.23000, -1.56050, 0, 160, 0),
    ("Boulevard Michelet", "Nantes", None, "44300", 47.23350, -1.55600, 90, 80, 0),
    ("Quai de Versailles", "Nantes", None, "44000", 47.22450, -1.55350, 0, 60, 0),
    ("Rue de Coulmiers", "Nantes", None, "44000", 47.22350, -1.54000, 0, 70, 0),
    ("Boulevard de Stalingrad", "Nantes", None, "44000", 47.21850, -1.53850, 90, 100, 0),
    ("Allée Commandant Charcot", "Nantes", None, "44000", 47.21800, -1.54480, 90, 40, 0),
    ("Rue de la Bastille", "Nantes", None, "44000", 47.21950, -1.57050, 90, 90, 0),
    ("Rue des Hauts-Pavés", "Nantes", None, "44000", 47.22550, -1.56680, 0, 140, 0),
    ("Boulevard de l'Égalité", "Nantes", None, "44100", 47.20350, -1.59600, 90, 40, 0),
    ("Boulevard Léon Bureau", "Nantes", None, "44200", 47.20600, -1.56400, 80, 50, 0),
    ("Quai François Mitterrand", "Nantes", None, "44200", 47.20880, -1.55550, 80, 50, 0),
    ("Rue La Noue Bras de Fer", "Nantes", None, "44200", 47.20580, -1.55700, 90, 60, 0),
    ("Rue Jean Jaurès", "Rezé", None, "44400", 47.19050, -1.57050, 0, 80, 0),
    ("Avenue de la Libération", "Rezé", None, "44400", 47.18600, -1.55200, 0, 120, 0),
    ("Rue de la Mairie", "Divatte-sur-Loire", "La Chapelle-Basse-Mer", "44450", 47.27050, -1.34000, 0, 30, 0),
    ("Rue du Pont", "Divatte-sur-Loire", "Barbechat", "44450", 47.27900, -1.28500, 0, 24, 0),
    ("Gare de Nantes", "Nantes", None, "44000", 47.21740, -1.54180, 0, 0, 1),
    ("Château des ducs de Bretagne", "Nantes", None, "44000", 47.21600, -1.54960, 0, 0, 1),
    ("Cathédrale Saint-Pierre-et-Saint-Paul", "Nantes", None, "44000", 47.21810, -1.55120, 0, 0, 1),
    ("Jardin des Plantes", "Nantes", None, "44000", 47.21930, -1.54300, 0, 0, 1),
    ("Les Machines de l'île", "Nantes", None, "44200", 47.20660, -1.56440, 0, 0, 1),
]

# Stations: (id, name, lat, lon, post_code, capacity, mechanical, electric, docks, installed,
# renting, returning, minutes since last report).
LYON_STATIONS = [
    ("2001", "Place Bellecour", 45.75750, 4.83300, "69002", 30, 9, 6, 15, True, True, True, 2),
    ("2002", "Terreaux / Hôtel de Ville", 45.76710, 4.83450, "69001", 20, 0, 0, 20, True, True, True, 4),
    ("2003", "Cordeliers", 45.76300, 4.83550, "69002", 25, 0, 1, 24, True, True, True, 1),
    ("2004", "Saint-Jean / Cathédrale", 45.76050, 4.82750, "69005", 18, 2, 0, 16, True, True, True, 6),
    ("2005", "Part-Dieu / Gare", 45.76030, 4.85870, "69003", 40, 25, 15, 0, True, True, True, 1),
    ("2006", "Croix-Rousse / Place", 45.77450, 4.83150, "69004", 22, 0, 0, 0, True, False, False, 300),
    ("2007", "Perrache", 45.74900, 4.82680, "69002", 24, 0, 0, 0, False, False, False, 4320),
    ("2008", "Guillotière / Gabriel Péri", 45.75450, 4.84300, "69007", 20, 0, 11, 9, True, True, True, 3),
    ("2009", "Jean Macé", 45.74550, 4.84200, "69007", 20, 12, 0, 8, True, True, True, 2),
    ("2010", "Parc de la Tête d'Or / Churchill", 45.77150, 4.85450, "69006", 30, 5, 3, 22, True, True, True, 5),
    ("2011", "Confluence / Musée", 45.73350, 4.81850, "69002", 16, 1, 0, 15, True, True, False, 8),
    ("2012", "Villeurbanne / Gratte-Ciel", 45.76950, 4.88050, "69100", 24, 7, 4, 13, True, True, True, 2),
    ("2013", "Brotteaux", 45.76650, 4.85900, "69006", 20, 3, 5, 12, True, True, True, 3),
]

NANTES_STATIONS = [
    ("101", "Commerce", 47.21300, -1.55850, "44000", 30, 10, 8, 12, True, True, True, 1),
    ("102", "Place Royale", 47.21380, -1.55940, "44000", 20, 0, 0, 20, True, True, True, 3),
    ("103", "Graslin", 47.21310, -1.56300, "44000", 18, 0, 1, 17, True, True, True, 2),
    ("104", "Gare Nord", 47.21780, -1.54250, "44000", 40, 28, 12, 0, True, True, True, 1),
    ("105", "Château des Ducs", 47.21550, -1.55000, "44000", 22, 2, 0, 20, True, True, True, 4),
    ("106", "Cathédrale", 47.21830, -1.55200, "44000", 16, 0, 0, 0, True, False, False, 300),
    ("107", "Machines de l'Île", 47.20700, -1.56500, "44200", 24, 0, 0, 0, False, False, False, 4320),
    ("108", "Hôtel Dieu", 47.21050, -1.55350, "44000", 20, 0, 9, 11, True, True, True, 2),
    ("109", "Talensac", 47.22050, -1.55800, "44000", 20, 13, 0, 7, True, True, True, 5),
    ("110", "Médiathèque", 47.20970, -1.56550, "44000", 20, 4, 2, 14, True, True, True, 3),
    ("111", "Rezé Hôtel de Ville", 47.19150, -1.56900, "44400", 16, 1, 1, 14, True, True, False, 7),
    ("112", "Jardin des Plantes", 47.21900, -1.54400, "44000", 20, 6, 5, 9, True, True, True, 2),
]

CITIES = [
    {
        "id": "lyon",
        "displayName": "Métropole de Lyon",
        "mainCity": "Lyon",
        "operator": "Mobilités Rhône",
        "country": "FR",
        "boundingBox": {"minLatitude": 45.68, "minLongitude": 4.77, "maxLatitude": 45.82, "maxLongitude": 4.95},
        "centre": (45.7578, 4.8320),
        "system": {"system_id": "lyoncycle", "name": "LyonCycle", "operator": "Mobilités Rhône"},
        # GBFS 2.3 standard: per-station vehicle_types_available [{vehicle_type_id, count}]
        "vehicle_types": [("bike", "bicycle", "human"), ("ebike", "bicycle", "electric_assist")],
        "breakdown": "vehicle_types_available",
        "streets": LYON_STREETS,
        "stations": LYON_STATIONS,
        "routing_tile": "E0_N45",   # BRouter segments are 5 x 5 degree tiles named by their SW corner
        "tint": (0xF2, 0xEF, 0xE9),
    },
    {
        "id": "nantes",
        "displayName": "Nantes Métropole",
        "mainCity": "Nantes",
        "operator": "Transports de l'Estuaire",
        "country": "FR",
        "boundingBox": {"minLatitude": 47.13, "minLongitude": -1.80, "maxLatitude": 47.32, "maxLongitude": -1.25},
        "centre": (47.2130, -1.5585),
        "system": {"system_id": "naobike", "name": "NaoBike", "operator": "Transports de l'Estuaire"},
        "vehicle_types": [("mechanical", "bicycle", "human"), ("ebike", "bicycle", "electric_assist")],
        # "num_bikes_available_types" would write the Vélib'-style extension instead
        # ([{"mechanical": n}, {"ebike": n}], the array VehicleTypeMapper.parseCapacities reads as
        # its extras); GbfsStationSource reads only vehicle_types_available, so both cities use it.
        "breakdown": "vehicle_types_available",
        # Vélib'-style numeric station ids (GbfsIdentifierSerializer / ValueConverter.decode read a
        # JSON string or number); Lyon keeps the standard string ids.
        "numeric_ids": True,
        "streets": NANTES_STREETS,
        "stations": NANTES_STATIONS,
        "routing_tile": "W5_N45",
        "tint": (0xEE, 0xF1, 0xF4),
    },
]

# --------------------------------------------------------------------------------------------
# Writers
# --------------------------------------------------------------------------------------------


def write_json(path, value):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8", newline="\n") as f:
        json.dump(value, f, ensure_ascii=False, indent=1)
        f.write("\n")


def sha256(path):
    with open(path, "rb") as f:
        return hashlib.sha256(f.read()).hexdigest()


def fresh_db(path):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute("PRAGMA page_size = 1024")
    db.execute("PRAGMA journal_mode = DELETE")
    return db


def finish_db(db):
    db.commit()
    db.execute("VACUUM")
    db.close()


def house_numbers(street_id, top, bearing):
    """A handful of house numbers on both sides of a street, as deltas from its anchor (middle).

    Odd numbers on the left of the bearing, even on the right, about 9 m apart per two numbers;
    a few carry a suffix ("bis", "ter"); the rest have suffix "" (AddressInfo.parseQuery gives ""
    when the query has none, and matchAddress compares suffixes with ==).
    """
    if top <= 0:
        return []
    step = max(1, top // 8)
    numbers = sorted(set([1, 2, top if top % 2 else top - 1, top] + list(range(1, top + 1, step))))
    rows = []
    rad = math.radians(bearing)
    along = (math.cos(rad), math.sin(rad))             # (north, east) unit vector
    left = (math.sin(rad), -math.cos(rad))
    mid = (top + 1) / 2.0
    for n in numbers:
        metres_along = (n - mid) / 2.0 * 9.0
        side = 8.0 if n % 2 else -8.0
        north = along[0] * metres_along + left[0] * side
        east = along[1] * metres_along + left[1] * side
        rows.append((n, "", north, east))
        if n % 7 == 5:
            rows.append((n, "bis", north + along[0] * 3, east + along[1] * 3))
        if n % 13 == 11:
            rows.append((n, "ter", north + along[0] * 5, east + along[1] * 5))
    return [(street_id, n, suffix, north, east) for (n, suffix, north, east) in rows]


def write_addresses(path, city):
    db = fresh_db(path)
    db.executescript(
        """
        CREATE TABLE street (
            id INTEGER PRIMARY KEY,
            normalized_type TEXT,
            normalized_name TEXT NOT NULL,
            normalized_city TEXT NOT NULL,
            normalized_former_city TEXT,
            latitude REAL NOT NULL,
            longitude REAL NOT NULL,
            display_name TEXT NOT NULL,
            city TEXT NOT NULL,
            former_city TEXT,
            postcode TEXT,
            kind INTEGER NOT NULL DEFAULT 0
        );
        CREATE VIRTUAL TABLE street_search USING fts4(
            normalized_type, normalized_name, normalized_city, normalized_former_city
        );
        CREATE TABLE house_number (
            street_id INTEGER NOT NULL REFERENCES street(id),
            number INTEGER NOT NULL,
            suffix TEXT NOT NULL DEFAULT '',
            delta_lat INTEGER NOT NULL,
            delta_lon INTEGER NOT NULL
        );
        CREATE INDEX house_number_street ON house_number(street_id);
        CREATE TABLE metadata (key TEXT PRIMARY KEY, value TEXT);
        """
    )
    for street_id, (name, town, former, postcode, lat, lon, bearing, top, kind) in enumerate(city["streets"], 1):
        ntype, nname = split_type(name) if kind == 0 else (None, normalize(name))
        ncity, nformer = normalize(town), normalize(former)
        db.execute(
            "INSERT INTO street VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
            (street_id, ntype, nname, ncity, nformer, lat, lon, name, town, former, postcode, kind),
        )
        db.execute(
            "INSERT INTO street_search (docid, normalized_type, normalized_name, normalized_city, normalized_former_city)"
            " VALUES (?,?,?,?,?)",
            (street_id, ntype, nname, ncity, nformer),
        )
        metres_per_deg_lat = 111320.0
        metres_per_deg_lon = 111320.0 * math.cos(math.radians(lat))
        for sid, n, suffix, north, east in house_numbers(street_id, top, bearing):
            db.execute(
                "INSERT INTO house_number VALUES (?,?,?,?,?)",
                (sid, n, suffix, round(north / metres_per_deg_lat * DELTA_SCALE), round(east / metres_per_deg_lon * DELTA_SCALE)),
            )
    db.executemany(
        "INSERT INTO metadata VALUES (?,?)",
        [("deltaScale", str(DELTA_SCALE)), ("normalizationLanguage", NORMALIZATION_LANGUAGE),
         ("formatVersion", str(FORMAT_VERSION))],
    )
    finish_db(db)


def png(width, height, fill, border):
    """A plain RGB PNG: fill colour with a one-pixel border (a real, tiny raster tile)."""
    edge = b"\x00" + bytes(border) * width
    inner = b"\x00" + bytes(border) + bytes(fill) * (width - 2) + bytes(border)
    raw = edge + inner * (height - 2) + edge

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body) & 0xFFFFFFFF)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def tile_xy(lat, lon, z):
    n = 2 ** z
    x = int((lon + 180.0) / 360.0 * n)
    y = int((1.0 - math.asinh(math.tan(math.radians(lat))) / math.pi) / 2.0 * n)
    return x, y


def write_tiles(path, city):
    box = city["boundingBox"]
    db = fresh_db(path)
    db.executescript(
        """
        CREATE TABLE metadata (name TEXT, value TEXT);
        CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB);
        CREATE UNIQUE INDEX tile_index ON tiles (zoom_level, tile_column, tile_row);
        """
    )
    minzoom, maxzoom = 9, 11
    fill = city["tint"]
    border = tuple(c - 0x30 for c in fill)
    data = png(256, 256, fill, border)
    for z in range(minzoom, maxzoom + 1):
        x0, y0 = tile_xy(box["maxLatitude"], box["minLongitude"], z)
        x1, y1 = tile_xy(box["minLatitude"], box["maxLongitude"], z)
        for x in range(x0, x1 + 1):
            for y in range(y0, y1 + 1):
                db.execute("INSERT INTO tiles VALUES (?,?,?,?)", (z, x, (2 ** z - 1) - y, data))  # TMS rows
    bounds = "%s,%s,%s,%s" % (box["minLongitude"], box["minLatitude"], box["maxLongitude"], box["maxLatitude"])
    db.executemany(
        "INSERT INTO metadata VALUES (?,?)",
        [("name", city["mainCity"] + " (stand-in tiles)"), ("format", "png"), ("bounds", bounds),
         ("minzoom", str(minzoom)), ("maxzoom", str(maxzoom))],
    )
    finish_db(db)


def write_routing(path, city):
    # Not a real BRouter segment file: the router here is a stand-in that reads no data; the app
    # only checks that the routing dataset is a non-empty file (CacheLocator.inspect, default).
    text = ("RoueLibre routing stand-in\ntile %s\ncity %s\nrelease %s\n"
            % (city["routing_tile"], city["id"], RELEASE)).encode("ascii")
    with open(path, "wb") as f:
        f.write(b"RD5\x00" + struct.pack(">I", len(text)) + text)


def gbfs_envelope(data):
    return {"last_updated": NOW, "version": "2.3", "data": data}


def feed_urls(city_id):
    base = "{base}/%s/gbfs/" % city_id
    return [{"name": name, "url": base + name + ".json"}
            for name in ("system_information", "station_information", "station_status", "vehicle_types")]


def write_gbfs(city):
    cid = city["id"]
    out = os.path.join(DATA, cid, "gbfs")
    write_json(os.path.join(out, "gbfs.json"), gbfs_envelope({"fr": {"feeds": feed_urls(cid)}}))
    write_json(os.path.join(out, "system_information.json"), gbfs_envelope(city["system"]))
    write_json(os.path.join(out, "vehicle_types.json"), gbfs_envelope({"vehicle_types": [
        {"vehicle_type_id": vid, "form_factor": form, "propulsion_type": propulsion}
        for vid, form, propulsion in city["vehicle_types"]]}))
    info, status = [], []
    mech_id, elec_id = city["vehicle_types"][0][0], city["vehicle_types"][1][0]
    for (sid, name, lat, lon, postcode, capacity, mech, elec, docks, installed, renting, returning, age) in city["stations"]:
        if city.get("numeric_ids"):
            sid = int(sid)
        info.append({"station_id": sid, "name": name, "lat": lat, "lon": lon, "post_code": postcode, "capacity": capacity})
        entry = {"station_id": sid, "num_bikes_available": mech + elec}
        if city["breakdown"] == "vehicle_types_available":
            entry["vehicle_types_available"] = [{"vehicle_type_id": mech_id, "count": mech},
                                                {"vehicle_type_id": elec_id, "count": elec}]
        else:
            entry["num_bikes_available_types"] = [{mech_id: mech}, {elec_id: elec}]
        entry.update({"num_docks_available": docks, "is_installed": installed, "is_renting": renting,
                      "is_returning": returning, "last_reported": NOW - 60 * age})
        status.append(entry)
    write_json(os.path.join(out, "station_information.json"), gbfs_envelope({"stations": info}))
    write_json(os.path.join(out, "station_status.json"), gbfs_envelope({"stations": status}))


def main():
    catalogue = []
    for city in CITIES:
        cid = city["id"]
        folder = os.path.join(DATA, cid)
        os.makedirs(folder, exist_ok=True)
        files = [
            ("Addresses", "addresses.sqlite", write_addresses),   # CacheKey.Addresses.fileName
            ("Tiles", "tiles.mbtiles", write_tiles),              # CacheKey.Tiles.fileName
            ("Routing", city["routing_tile"] + ".rd5", write_routing),
        ]
        datasets, total = [], 0
        for kind, name, writer in files:
            path = os.path.join(folder, name)
            writer(path, city)
            size = os.path.getsize(path)
            total += size
            datasets.append({"kind": kind, "url": "{base}/%s/%s" % (cid, name), "size": size,
                             "version": RELEASE, "sha256": sha256(path)})
        write_json(os.path.join(folder, "manifest.json"), {"format_version": FORMAT_VERSION, "datasets": datasets})
        write_gbfs(city)
        stations = city["stations"]
        catalogue.append({
            "id": cid,
            "displayName": city["displayName"],
            "mainCity": city["mainCity"],
            "operator": city["operator"],
            "country": city["country"],
            "boundingBox": city["boundingBox"],
            "centreLatitude": city["centre"][0],
            "centreLongitude": city["centre"][1],
            "stationCount": len(stations),
            "stationSamples": [[s[2], s[3]] for s in stations[:5]],
            "gbfsDiscoveryUrl": "{base}/%s/gbfs/gbfs.json" % cid,
            "manifestUrl": "{base}/%s/manifest.json" % cid,
            "dataSizeBytes": total,
            "releaseTag": RELEASE,
        })
    write_json(os.path.join(DATA, "catalogue.json"), catalogue)
    # R.string.station_feed_url names ".../gbfs/gbfs.json": the first city's discovery, there too.
    first = CITIES[0]["id"]
    write_json(os.path.join(DATA, "gbfs", "gbfs.json"), gbfs_envelope({"fr": {"feeds": feed_urls(first)}}))


if __name__ == "__main__":
    main()
